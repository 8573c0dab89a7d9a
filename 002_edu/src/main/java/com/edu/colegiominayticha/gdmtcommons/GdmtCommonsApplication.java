package com.edu.colegiominayticha.gdmtcommons;

import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Clase principal de la aplicación gdmt-commons-app, anotada con <code>@SpringBootApplication</code>
 * para habilitar la autoconfiguración y el escaneo de los componentes gestionados por el contenedor de IoC.
 * */
@SpringBootApplication
public class GdmtCommonsApplication {
}
