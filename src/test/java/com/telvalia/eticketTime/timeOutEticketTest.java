/*
 * Runs the timeout re-issue job against an in-memory H2 database in SQL Server mode, with the stub
 * e-ticket HTTP server as the remote side. Setting eticket.cron to "-" disables the cron trigger,
 * so the job runs only when the test calls it.
 */
package com.telvalia.eticketTime;

import static org.assertj.core.api.Assertions.assertThat;

import eticket.EticketServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.jdbc.core.JdbcTemplate;

@SpringBootTest(properties = {"spring.datasource.url=jdbc:h2:mem:test;MODE=MSSQLServer;DATABASE_TO_UPPER=FALSE", "eticket.cron=-"})
@ExtendWith(OutputCaptureExtension.class)
class timeOutEticketTest {
    @Autowired
    private timeOutEticket job;
    @Autowired
    private JdbcTemplate jdbcTemplate;

    @BeforeAll
    static void startServer() throws Exception {
        // Binds localhost:8080 once for the whole class. A second start in the same JVM would fail
        // because the port is already in use.
        EticketServer.main(new String[0]);
    }

    @Test
    void reissuesTimedOutTicketsOfTheLastTenMinutes(CapturedOutput output) {
        // 1 and 2 timed out now with a sale, 3 in another state, 4 timed out 20 minutes ago, 5 with no sale
        for (int id = 1; id <= 5; id++) {
            // Values are positional, so they must follow the table's column order. The last value
            // shifts getdate() by 0 or -20 minutes.
            jdbcTemplate.update("insert into t_eticket values (?, ?, ?, dateadd(minute, ?, getdate()))",
                    id, "1", id == 3 ? "已开票" : "开票超时", id == 4 ? -20 : 0);
            if (id < 5) {
                jdbcTemplate.update("insert into t_ticketrelated values (?, ?)", id, id + 10);
            }
        }
        job.searchEticet();
        // Only rows 1, 2 and 5 are timed out inside the window, so there are three attempts. The
        // test expects exactly one of them to fail, and checks the job's printed summary.
        assertThat(output).contains("补开3条，成功了2条,失败了1条");
    }
}
