/*
 * Boots the Spring application, registers it as a Eureka client and imports the shared
 * GdmtExceptionConfig into its context; main hands the command-line arguments to
 * SpringApplication.
 */
package co.edu.lantevan.msidentitymanagementneg;

import com.edu.colegiominayticha.gdmtcommons.config.GdmtExceptionConfig;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.netflix.eureka.EnableEurekaClient;
import org.springframework.context.annotation.Import;

@EnableEurekaClient
@SpringBootApplication
@Import(GdmtExceptionConfig.class)
public class MsIdentityManagementNegApplication {

    public static void main(String[] args) {
        SpringApplication.run(MsIdentityManagementNegApplication.class, args);
    }

}
