/*
 * Starts the Spring Boot context and enables scheduling, so @Scheduled timer jobs run on their
 * configured triggers.
 */
package com.telvalia;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableScheduling;

@SpringBootApplication
@EnableScheduling
public class Application {
    public static void main(String[] args) {
        SpringApplication.run(Application.class, args);
    }
}
