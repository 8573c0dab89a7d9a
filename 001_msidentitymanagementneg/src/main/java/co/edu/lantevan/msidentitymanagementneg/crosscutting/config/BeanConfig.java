/*
 * Registers one BCrypt encoder and one ModelMapper as Spring singletons, so every injecting bean
 * shares the same instances.
 */
package co.edu.lantevan.msidentitymanagementneg.crosscutting.config;

import org.modelmapper.ModelMapper;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;

/**
 * Creates the password encoder and the model mapper that UserServiceImpl takes.
 */
@Configuration
public class BeanConfig {

    @Bean
    public BCryptPasswordEncoder passwordEncoder() {
        // Each hash gets a fresh random salt, so the same password hashes differently every time;
        // compare with matches, never with string equality.
        return new BCryptPasswordEncoder();
    }

    @Bean
    public ModelMapper modelMapper() {
        return new ModelMapper();
    }
}
