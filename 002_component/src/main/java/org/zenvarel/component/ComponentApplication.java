package org.zenvarel.component;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;
import tk.mybatis.spring.annotation.MapperScan;

@EnableSwagger2
@MapperScan("org.zenvarel.**.infra.mapper")
@SpringBootApplication(scanBasePackages = {"org.zenvarel", "org.hzero", "io.choerodon"})
public class ComponentApplication {

    public static void main(String[] args) {
        SpringApplication.run(ComponentApplication.class, args);
    }

    @Bean
    public Docket docket() {
        return new Docket(springfox.documentation.spi.DocumentationType.SWAGGER_2);
    }
}
