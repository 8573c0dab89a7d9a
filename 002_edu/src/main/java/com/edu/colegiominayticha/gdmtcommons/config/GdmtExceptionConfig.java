package com.edu.colegiominayticha.gdmtcommons.config;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * Esta clase es la encargada de escanear e importar los componentes de excepción globalizador, a través de la una anotación
 * <code>ComponentScan</code>.
 * */
@Configuration
@ComponentScan(basePackages = {"com.edu.colegiominayticha.gdmtcommons"})
public class GdmtExceptionConfig {
}
