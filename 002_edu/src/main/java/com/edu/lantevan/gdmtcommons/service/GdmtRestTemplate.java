/*
 * Sends HTTP POST, GET, PUT and DELETE calls through one of two injected RestTemplate beans,
 * chosen per call from the target host. Each public method mirrors a RestTemplate overload and
 * asks isInternalService whether the host contains "gdmt-". If it does, the arguments go unchanged
 * to the load-balanced template, otherwise to the external one. Responses and exceptions come
 * straight from the chosen template. Both templates are set by field injection, so the class works
 * only as a Spring-managed bean.
 */
package com.edu.lantevan.gdmtcommons.service;

import java.net.URI;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

@Component
public class GdmtRestTemplate {

    /**
     * Matched as a plain substring of the host, not only at its start, so a host like "my-gdmt-x"
     * also counts as internal.
     */
    private static final String GDMT_PREFIX = "gdmt-";

    /**
     * Bean named "loadBalancedRestTemplate"; it receives every call whose host matches.
     */
    @Autowired
    @Qualifier("loadBalancedRestTemplate")
    private RestTemplate loadBalancedRestTemplate;

    /**
     * Bean named "externalRestTemplate"; it receives every call whose host does not match.
     */
    @Autowired
    @Qualifier("externalRestTemplate")
    private RestTemplate externalRestTemplate;

    public <T> ResponseEntity<T> postForEntity(String url, Object request, Class<T> responseType, Object... uriVariables) {
        if (isInternalService(url)) {
            return loadBalancedRestTemplate.postForEntity(url, request, responseType, uriVariables);
        }
        return externalRestTemplate.postForEntity(url, request, responseType, uriVariables);
    }

    public <T> ResponseEntity<T> postForEntity(String url, Object request, Class<T> responseType, Map<String, ?> uriVariables) {
        if (isInternalService(url)) {
            return loadBalancedRestTemplate.postForEntity(url, request, responseType, uriVariables);
        }
        return externalRestTemplate.postForEntity(url, request, responseType, uriVariables);
    }

    /**
     * The URI overloads pass only the host, which holds no "://" and so is tested whole.
     */
    public <T> ResponseEntity<T> postForEntity(URI url, Object request, Class<T> responseType) {
        if (isInternalService(url.getHost())) {
            return loadBalancedRestTemplate.postForEntity(url, request, responseType);
        }
        return externalRestTemplate.postForEntity(url, request, responseType);
    }

    public <T> ResponseEntity<T> getForEntity(String url, Class<T> responseType, Object... uriVariables) {
        if (isInternalService(url)) {
            return loadBalancedRestTemplate.getForEntity(url, responseType, uriVariables);
        }
        return externalRestTemplate.getForEntity(url, responseType, uriVariables);
    }

    public <T> ResponseEntity<T> getForEntity(String url, Class<T> responseType, Map<String, ?> uriVariables) {
        if (isInternalService(url)) {
            return loadBalancedRestTemplate.getForEntity(url, responseType, uriVariables);
        }
        return externalRestTemplate.getForEntity(url, responseType, uriVariables);
    }

    public <T> ResponseEntity<T> getForEntity(URI url, Class<T> responseType) {
        if (isInternalService(url.getHost())) {
            return loadBalancedRestTemplate.getForEntity(url, responseType);
        }
        return externalRestTemplate.getForEntity(url, responseType);
    }

    /**
     * Routed the same way as the POST overloads; RestTemplate.put returns nothing, so neither does
     * this method.
     */
    public void put(String url, Object request, Object... uriVariables) {
        if (isInternalService(url)) {
            loadBalancedRestTemplate.put(url, request, uriVariables);
        } else {
            externalRestTemplate.put(url, request, uriVariables);
        }
    }

    public void put(String url, Object request, Map<String, ?> uriVariables) {
        if (isInternalService(url)) {
            loadBalancedRestTemplate.put(url, request, uriVariables);
        } else {
            externalRestTemplate.put(url, request, uriVariables);
        }
    }

    public void put(URI url, Object request) {
        if (isInternalService(url.getHost())) {
            loadBalancedRestTemplate.put(url, request);
        } else {
            externalRestTemplate.put(url, request);
        }
    }

    public void delete(String url, Object... uriVariables) {
        if (isInternalService(url)) {
            loadBalancedRestTemplate.delete(url, uriVariables);
        } else {
            externalRestTemplate.delete(url, uriVariables);
        }
    }

    public void delete(String url, Map<String, ?> uriVariables) {
        if (isInternalService(url)) {
            loadBalancedRestTemplate.delete(url, uriVariables);
        } else {
            externalRestTemplate.delete(url, uriVariables);
        }
    }

    public void delete(URI url) {
        if (isInternalService(url.getHost())) {
            loadBalancedRestTemplate.delete(url);
        } else {
            externalRestTemplate.delete(url);
        }
    }

    // Internal services are addressed by a "gdmt-" service name and go through the load-balanced template.
    private boolean isInternalService(String url) {
        // Only the host counts, so "gdmt-" in a path or query leaves the call external. The match
        // is case-sensitive.
        String host = url.contains("://") ? UriComponentsBuilder.fromUriString(url).build().getHost() : url;
        return host.contains(GDMT_PREFIX);
    }
}
