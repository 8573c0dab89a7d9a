/*
 * Checks how the shared exception handling maps each exception type to an HTTP status and a JSON
 * body. The nested ThrowingController throws whichever exception the path names, taking it from
 * THROWN. It also has one constrained query parameter and one constrained body, so each test just
 * calls an endpoint and reads the status and body. The parameterized test holds one row of
 * expectations per exception type.
 */
package com.edu.colegiominayticha.gdmtcommons.exception;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.edu.colegiominayticha.gdmtcommons.config.GdmtExceptionConfig;
import com.edu.colegiominayticha.gdmtcommons.exception.classification.BusinessException;
import com.edu.colegiominayticha.gdmtcommons.exception.classification.SecurityException;
import com.edu.colegiominayticha.gdmtcommons.exception.classification.TechnicalException;
import com.edu.colegiominayticha.gdmtcommons.exception.classification.business.InsufficientDataException;
import com.edu.colegiominayticha.gdmtcommons.exception.classification.business.InvalidDataException;
import com.edu.colegiominayticha.gdmtcommons.exception.classification.business.NoContentException;
import com.edu.colegiominayticha.gdmtcommons.exception.classification.security.AccessException;
import com.edu.colegiominayticha.gdmtcommons.exception.classification.security.ForbiddenException;
import com.edu.colegiominayticha.gdmtcommons.exception.classification.technical.CommunicationException;

import java.util.Map;
import java.util.function.Supplier;

import javax.validation.Valid;
import javax.validation.ValidationException;
import javax.validation.constraints.Max;
import javax.validation.constraints.NotBlank;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * A calling service's view: it imports GdmtExceptionConfig, and its controller (ThrowingController,
 * found by that config's scan) throws.
 */
@SpringBootTest(classes = GdmtExceptionConfig.class)
@AutoConfigureMockMvc
class GdmtRestControllerAdviceTest {

    /**
     * Suppliers rather than instances, so each request throws a fresh exception. The key is the
     * path segment, and a name not in the map makes THROWN.get(name).get() throw
     * NullPointerException.
     */
    private static final Map<String, Supplier<RuntimeException>> THROWN = Map.ofEntries(
            Map.entry("BusinessException", () -> new BusinessException("failed", "CODE")),
            Map.entry("InsufficientDataException", () -> new InsufficientDataException("failed", "CODE")),
            Map.entry("InvalidDataException", () -> new InvalidDataException("failed", "CODE")),
            Map.entry("NoContentException", () -> new NoContentException("failed", "CODE")),
            Map.entry("AccessException", () -> new AccessException("failed", "CODE")),
            Map.entry("ForbiddenException", () -> new ForbiddenException("failed", "CODE")),
            Map.entry("CommunicationException", () -> new CommunicationException("failed", "CODE")),
            Map.entry("TechnicalException", () -> new TechnicalException("failed", "CODE")),
            Map.entry("SecurityException", () -> new SecurityException("failed", "CODE")),
            Map.entry("ValidationException", () -> new ValidationException("failed")),
            Map.entry("IllegalStateException", () -> new IllegalStateException("failed")));

    @Autowired
    private MockMvc mockMvc;

    /**
     * Each row gives the exception name, the HTTP status (also expected in $.status.code),
     * customMessage and codeError. Typed exceptions keep their own code, CODE. ValidationException
     * and IllegalStateException get 500, Technical Exception and CCPL_GENERAL_ERROR_CODE.
     * NoContentException answers 210, and BusinessException 204 with a body.
     */
    @ParameterizedTest
    @CsvSource({
            "BusinessException, 204, Business Exception, CODE",
            "InsufficientDataException, 204, Insufficient Data Exception, CODE",
            "InvalidDataException, 400, Invalid Data Exception, CODE",
            "NoContentException, 210, No Content Exception, CODE",
            "AccessException, 401, Unauthorized Exception, CODE",
            "ForbiddenException, 403, Forbidden Exception, CODE",
            "CommunicationException, 504, Communication Exception, CODE",
            "TechnicalException, 500, Technical Exception, CODE",
            "SecurityException, 500, Security Exception, CODE",
            "ValidationException, 500, Technical Exception, CCPL_GENERAL_ERROR_CODE",
            "IllegalStateException, 500, Technical Exception, CCPL_GENERAL_ERROR_CODE"})
    void thrownExceptionGivesItsOwnStatusAndBody(String thrown, int code, String customMessage, String codeError)
            throws Exception {
        // message is always the constructor text failed, for typed and plain exceptions alike.
        mockMvc.perform(get("/throw/" + thrown))
                .andExpect(status().is(code))
                .andExpect(jsonPath("$.status.code").value(code))
                .andExpect(jsonPath("$.codeError").value(codeError))
                .andExpect(jsonPath("$.message").value("failed"))
                .andExpect(jsonPath("$.customMessage").value(customMessage));
    }

    @Test
    void constraintViolationGivesBadRequestWithEachMessage() throws Exception {
        // 9 exceeds @Max(5). @Validated on the controller makes method validation reject the call
        // before the method runs, and the answer is 400 with the constraint message in metadata.
        mockMvc.perform(get("/count").param("value", "9"))
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.status.metadata[0]").value("must be less than or equal to 5"));
    }

    @Test
    void invalidBodyGivesBadRequestWithFieldMessagesForThatResponseOnly() throws Exception {
        // An empty name breaks @NotBlank, and the message in metadata is prefixed with the field
        // name.
        mockMvc.perform(post("/body").contentType(MediaType.APPLICATION_JSON).content("{\"name\":\"\"}"))
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.status.metadata[0]").value("name must not be blank"));

        // A later InvalidDataException, also 400, must carry no metadata, so the messages of the
        // previous response cannot leak into it.
        mockMvc.perform(get("/throw/InvalidDataException"))
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.status.metadata").doesNotExist());
    }

    @Validated
    @RestController
    static class ThrowingController {

        @GetMapping("/throw/{name}")
        void throwing(@PathVariable String name) {
            throw THROWN.get(name).get();
        }

        /**
         * The body is empty. Reaching it means validation passed, which gives an empty 200.
         */
        @GetMapping("/count")
        void count(@RequestParam @Max(5) int value) {
        }

        @PostMapping("/body")
        void body(@Valid @RequestBody Payload payload) {
        }
    }

    /**
     * The public field needs no accessors, since Jackson binds name to it directly.
     */
    static class Payload {
        @NotBlank
        public String name;
    }
}
