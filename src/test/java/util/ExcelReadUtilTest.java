/*
 * Checks that ExcelReadUtil reads an .XLSX file by its upper-case extension. The result should
 * hold only the data rows, keyed by column index, with the header row skipped. A path without a
 * dot must raise WebException.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.excel.EasyExcel;
import com.telvalia.rs.mapper.WebException;

import java.nio.file.Path;
import java.util.List;

import org.json.JSONArray;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExcelReadUtilTest {
    @Test
    void readsUpperCaseExcelNameAndRefusesNameWithoutDot(@TempDir Path dir) {
        String file = dir.resolve("SALES.XLSX").toString();
        EasyExcel.write(file).sheet().doWrite(List.of(List.of("name", "qty"), List.of("a", "1"), List.of("b", "2")));
        // similar() compares structure and values regardless of key order. Cell values come back
        // as strings, e.g. "1", not numbers.
        assertTrue(new JSONArray("[{\"0\": \"a\", \"1\": \"1\"}, {\"0\": \"b\", \"1\": \"2\"}]").similar(new ExcelReadUtil().read(file)));
        // "salesxlsx" has no dot, so no extension can be found and a WebException is expected.
        assertThrows(WebException.class, () -> new ExcelReadUtil().read(dir.resolve("salesxlsx").toString()));
    }
}
