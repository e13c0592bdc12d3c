/*
 * Boots the circulation service as a Spring Boot application. The application registers with
 * Eureka, calls other services through Feign clients, listens on RabbitMQ, runs @Async methods on
 * a separate executor, manages transactions and loads MyBatis mappers from the mapper package.
 */
package com.tormeria;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.amqp.rabbit.annotation.EnableRabbit;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.netflix.eureka.EnableEurekaClient;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@EnableAsync
@EnableRabbit
@EnableEurekaClient
@EnableFeignClients
@EnableTransactionManagement
@SpringBootApplication
@MapperScan("com.tormeria.circulation.mapper")
public class ServiceCirculationServerApplication {

    public static void main(String[] args) {
        SpringApplication.run(ServiceCirculationServerApplication.class,args);
    }

}
