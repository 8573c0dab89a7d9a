/*
 * Checks that GdmtRestTemplate sends each call through one of two RestTemplate beans, chosen by
 * host. Before each test, a mock server bound to each template expects GET, POST, PUT and DELETE
 * on its own host's /items/1. After the test both servers are verified, so a call sent to the
 * wrong template, an extra call or a missing call fails. The three tests cover the URL overloads:
 * a template string with varargs, a template string with a map, and a URI.
 */
package com.edu.lantevan.gdmtcommons.service;

import static org.springframework.test.web.client.match.MockRestRequestMatchers.method;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;

import java.net.URI;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.web.client.RestTemplate;

/**
 * Each test calls every verb once on a "gdmt-" service and once on an external host; each
 * template's server accepts only the calls on its own host.
 */
@SpringJUnitConfig({GdmtRestTemplate.class, GdmtRestTemplateTest.CallerTemplates.class})
class GdmtRestTemplateTest {

    private static final List<String> HOSTS = List.of("gdmt-users", "example.org");

    @Autowired
    private GdmtRestTemplate gdmtRestTemplate;

    // Both fields have the type RestTemplate, so each is matched to its bean by field name.
    @Autowired
    private RestTemplate loadBalancedRestTemplate;

    @Autowired
    private RestTemplate externalRestTemplate;

    private MockRestServiceServer internalServer;
    private MockRestServiceServer externalServer;

    @BeforeEach
    void expectEveryVerbOnEachHost() {
        internalServer = expectEveryVerb(loadBalancedRestTemplate, "gdmt-users");
        externalServer = expectEveryVerb(externalRestTemplate, "example.org");
    }

    @AfterEach
    void verifyEachTemplateGotItsCalls() {
        internalServer.verify();
        externalServer.verify();
    }

    @Test
    void stringUrlWithVarargs() {
        for (String host : HOSTS) {
            // {id} is filled with 1, so both hosts are called at /items/1 as the servers expect.
            String url = "http://" + host + "/items/{id}";
            gdmtRestTemplate.getForEntity(url, String.class, 1);
            gdmtRestTemplate.postForEntity(url, "item", String.class, 1);
            gdmtRestTemplate.put(url, "item", 1);
            gdmtRestTemplate.delete(url, 1);
        }
    }

    @Test
    void stringUrlWithMap() {
        Map<String, ?> variables = Map.of("id", 1);
        for (String host : HOSTS) {
            String url = "http://" + host + "/items/{id}";
            gdmtRestTemplate.getForEntity(url, String.class, variables);
            gdmtRestTemplate.postForEntity(url, "item", String.class, variables);
            gdmtRestTemplate.put(url, "item", variables);
            gdmtRestTemplate.delete(url, variables);
        }
    }

    @Test
    void uri() {
        for (String host : HOSTS) {
            URI url = URI.create("http://" + host + "/items/1");
            gdmtRestTemplate.getForEntity(url, String.class);
            gdmtRestTemplate.postForEntity(url, "item", String.class);
            gdmtRestTemplate.put(url, "item");
            gdmtRestTemplate.delete(url);
        }
    }

    private static MockRestServiceServer expectEveryVerb(RestTemplate restTemplate, String host) {
        // bindTo replaces the template's request factory, so calls through this template reach the
        // mock and never the network.
        MockRestServiceServer server = MockRestServiceServer.bindTo(restTemplate).build();
        for (HttpMethod verb : List.of(HttpMethod.GET, HttpMethod.POST, HttpMethod.PUT, HttpMethod.DELETE)) {
            // Expectations are ordered by default, so each host's calls must arrive as GET, POST,
            // PUT, DELETE, as every test sends them.
            server.expect(requestTo("http://" + host + "/items/1")).andExpect(method(verb))
                    .andRespond(withSuccess("ok", MediaType.TEXT_PLAIN));
        }
        return server;
    }

    /**
     * The two beans a calling service declares.
     */
    @Configuration
    static class CallerTemplates {

        /**
         * Plain RestTemplate beans under the two names the caller uses; nothing here does load
         * balancing, because the mock servers answer every call.
         */
        @Bean
        RestTemplate loadBalancedRestTemplate() {
            return new RestTemplate();
        }

        @Bean
        RestTemplate externalRestTemplate() {
            return new RestTemplate();
        }
    }
}
