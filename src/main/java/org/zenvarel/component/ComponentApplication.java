/*
 * Starts the Spring Boot service and scans beans in the org.zenvarel, org.hzero and io.choerodon
 * packages. It registers tk.mybatis mappers from every infra.mapper package under org.zenvarel. It
 * also turns on Swagger 2 documentation and Spring caching.
 */
package org.zenvarel.component;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cache.CacheManager;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.cache.concurrent.ConcurrentMapCacheManager;
import org.springframework.context.annotation.Bean;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;
import tk.mybatis.spring.annotation.MapperScan;

@EnableSwagger2
@EnableCaching
@MapperScan("org.zenvarel.**.infra.mapper")
@SpringBootApplication(scanBasePackages = {"org.zenvarel", "org.hzero", "io.choerodon"})
public class ComponentApplication {

    public static void main(String[] args) {
        SpringApplication.run(ComponentApplication.class, args);
    }

    @Bean
    public Docket docket() {
        // A Docket with no selectors documents every handler that Springfox finds.
        return new Docket(springfox.documentation.spi.DocumentationType.SWAGGER_2);
    }

    /**
     * 文档中心等的缓存, 存在内存中
     */
    @Bean
    public CacheManager compCacheManager() {
        // Creates each cache by name on first use and keeps it in memory with no expiry or size
        // limit.
        return new ConcurrentMapCacheManager();
    }
}
