/*
 * Integration tests that create users through POST /users, then read them back over HTTP or
 * straight from the repositories. The private helpers build every request. call adds a userId
 * header, which is tester unless one is given, and a JSON content type. create posts a user with
 * password secret and the given role ids, createdId returns the new id, and storedPassword reads
 * the hashed column. Nothing is cleaned up between tests, so each test uses its own username.
 */
package co.edu.lantevan.msidentitymanagementneg.controller;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.endsWith;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import co.edu.lantevan.msidentitymanagementneg.dataprovider.jpa.repository.IRoleRepository;
import co.edu.lantevan.msidentitymanagementneg.dataprovider.jpa.repository.IUserRepository;
import co.edu.lantevan.msidentitymanagementneg.dataprovider.jpa.repository.IUserRoleRepository;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Drives the service over HTTP through the whole application context, on H2 with the shipped
 * schema and role seed (profile test).
 */
@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
class UserControllerTest {

    /**
     * ADMIN_ROLE and TEACHER_ROLE are the ids whose names the tests expect back as ADMIN and
     * TEACHER; no user or role has UNKNOWN_ID.
     */
    private static final String ADMIN_ROLE = "00000000-0000-0000-0000-000000000001";
    private static final String TEACHER_ROLE = "00000000-0000-0000-0000-000000000002";
    private static final String UNKNOWN_ID = "00000000-0000-0000-0000-0000000000ff";

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private ObjectMapper objectMapper;

    @Autowired
    private BCryptPasswordEncoder passwordEncoder;

    @Autowired
    private IUserRepository userRepository;

    @Autowired
    private IUserRoleRepository userRoleRepository;

    @Autowired
    private IRoleRepository roleRepository;

    @Test
    void createUserSavesItWithAHashedPassword() throws Exception {
        // The roles are sent as ADMIN then TEACHER, and the ordered contains check below expects
        // them back in that order.
        ResultActions created = create("creator", ADMIN_ROLE, TEACHER_ROLE).andExpect(status().isCreated());
        JsonNode user = objectMapper.readTree(created.andReturn().getResponse().getContentAsString());

        String id = user.get("id").asText();
        created.andExpect(header().string("Location", endsWith("/users/" + id)));
        // The JSON has a password field, but it must be null; the stored column must be a BCrypt
        // hash of secret, not the text.
        assertThat(user.get("password").isNull()).isTrue();
        assertThat(passwordEncoder.matches("secret", storedPassword(id))).isTrue();
        call(get("/users/" + id)).andExpect(status().isOk())
                .andExpect(jsonPath("$.roles[*].name", contains("ADMIN", "TEACHER")));
    }

    @Test
    void findAllUsersListsEnabledUsersWithTheirRoles() throws Exception {
        // Users from other tests share the table, so the JSONPath filter selects this username
        // instead of indexing the array.
        createdId("listed", TEACHER_ROLE);
        call(get("/users")).andExpect(status().isOk())
                .andExpect(jsonPath("$[?(@.username == 'listed')].roles[*].name", contains("TEACHER")));
    }

    @Test
    void findUserByIdGivesTheUser() throws Exception {
        String id = createdId("byid", ADMIN_ROLE);
        call(get("/users/" + id)).andExpect(status().isOk())
                .andExpect(jsonPath("$.username").value("byid"))
                .andExpect(jsonPath("$.roles[0].name").value("ADMIN"));
    }

    @Test
    void updateUserReplacesFieldsAndKeepsCreation() throws Exception {
        String id = createdId("updated");
        JsonNode before = read(get("/users/" + id));
        // Kept to prove that an update body without a password leaves the stored hash unchanged.
        String storedBefore = storedPassword(id);

        // The second argument becomes the userId header, which must come back as updatedUser. The
        // body leaves out password and every creation field.
        call(put("/users/" + id)
                .content("{\"username\":\"updated\",\"name\":\"Changed\",\"email\":\"new@example.com\"}"), "editor")
                .andExpect(status().isOk());
        JsonNode after = read(get("/users/" + id));
        assertThat(after.get("name").asText()).isEqualTo("Changed");
        assertThat(after.get("email").asText()).isEqualTo("new@example.com");
        assertThat(storedPassword(id)).isEqualTo(storedBefore);
        // The creation audit fields must survive even though the update body omits them.
        assertThat(after.get("createdUser")).isEqualTo(before.get("createdUser"));
        assertThat(after.get("createdAt")).isEqualTo(before.get("createdAt"));
        assertThat(after.get("updatedUser").asText()).isEqualTo("editor");
        assertThat(after.get("updatedAt").isNull()).isFalse();

        // A body that does carry a password replaces the hash.
        call(put("/users/" + id).content("{\"username\":\"updated\",\"password\":\"other\"}"))
                .andExpect(status().isOk());
        assertThat(passwordEncoder.matches("other", storedPassword(id))).isTrue();
    }

    @Test
    void deleteUserDisablesIt() throws Exception {
        String id = createdId("deleted");
        // Delete only disables the user. It then drops out of the list, and the username lookup
        // answers 210, the same status that an unknown user gets in the error test.
        call(delete("/users/" + id)).andExpect(status().isOk());

        call(get("/users")).andExpect(jsonPath("$[*].id", not(hasItem(id))));
        call(get("/users/username/deleted")).andExpect(status().is(210));
    }

    @Test
    void findUserByUsernameGivesTheEnabledUser() throws Exception {
        String id = createdId("named", TEACHER_ROLE);
        call(get("/users/username/named")).andExpect(status().isOk())
                .andExpect(jsonPath("$.id").value(id))
                .andExpect(jsonPath("$.roles[0].name").value("TEACHER"));
    }

    @Test
    void createUserOfADeletedUsernameEnablesItAgainWithTheNewData() throws Exception {
        // stayer exists so the test can check that restoring another username leaves its roles
        // untouched.
        createdId("stayer", ADMIN_ROLE);
        String id = createdId("returning", ADMIN_ROLE);
        call(delete("/users/" + id));

        // Posting the disabled username again answers 201 with the old id. The row is enabled
        // again, its name, password and updatedUser come from this request, and its roles are
        // replaced by TEACHER alone.
        call(post("/users").content("{\"username\":\"returning\",\"password\":\"again\",\"name\":\"Eva\","
                + "\"roles\":[{\"id\":\"" + TEACHER_ROLE + "\"}]}"), "restorer")
                .andExpect(status().isCreated()).andExpect(jsonPath("$.id").value(id));
        call(get("/users/username/returning")).andExpect(jsonPath("$.enabled").value(true))
                .andExpect(jsonPath("$.name").value("Eva")).andExpect(jsonPath("$.updatedUser").value("restorer"))
                .andExpect(jsonPath("$.roles[*].name", contains("TEACHER")));
        assertThat(passwordEncoder.matches("again", storedPassword(id))).isTrue();
        call(get("/users/username/stayer")).andExpect(jsonPath("$.roles[*].name", contains("ADMIN")));
    }

    @Test
    void deletingARoleLinkKeepsTheSharedRole() throws Exception {
        createdId("sharer", ADMIN_ROLE, TEACHER_ROLE);
        createdId("leaver", ADMIN_ROLE, TEACHER_ROLE);
        // Removes one link row straight through the repository. The role count must stay at 3, so
        // deleting a link never cascades to the role it points to.
        userRoleRepository.delete(userRoleRepository.findAll().get(0));

        assertThat(roleRepository.count()).isEqualTo(3);
    }

    @Test
    void errorsComeThroughTheSharedAdvice() throws Exception {
        createdId("twice");
        // An enabled username cannot be created twice, unlike the disabled one that the restore
        // test reuses; the 204 answer still carries a JSON body.
        create("twice").andExpect(status().isNoContent())
                .andExpect(jsonPath("$.codeError").value("GDMT_IMN_002"));
        create("norole", UNKNOWN_ID).andExpect(status().is(210))
                .andExpect(jsonPath("$.codeError").value("GDMT_IMN_003"));
        // A missing username is rejected by bean validation, and metadata holds the message as the
        // field name followed by the constraint text.
        call(post("/users").content("{\"password\":\"secret\"}")).andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.status.metadata[0]").value("username must not be null"));
        call(get("/users/" + UNKNOWN_ID)).andExpect(status().is(210))
                .andExpect(jsonPath("$.codeError").value("GDMT_IMN_001"));
        call(get("/users/username/nobody")).andExpect(status().is(210))
                .andExpect(jsonPath("$.codeError").value("GDMT_IMN_001"));
    }

    private ResultActions create(String username, String... roleIds) throws Exception {
        StringBuilder roles = new StringBuilder();
        for (String roleId : roleIds) {
            // Puts a comma before every role after the first: create("x", A, B) sends
            // [{"id":"A"},{"id":"B"}], and no ids send [].
            roles.append(roles.length() == 0 ? "" : ",").append("{\"id\":\"").append(roleId).append("\"}");
        }
        return call(post("/users").content("{\"username\":\"" + username + "\",\"password\":\"secret\","
                + "\"name\":\"Ana\",\"lastName\":\"Ruiz\",\"email\":\"ana@example.com\",\"roles\":[" + roles + "]}"));
    }

    private String createdId(String username, String... roleIds) throws Exception {
        String body = create(username, roleIds).andExpect(status().isCreated())
                .andReturn().getResponse().getContentAsString();
        return objectMapper.readTree(body).get("id").asText();
    }

    private String storedPassword(String id) {
        // Reads the repository because the API never returns the hash; orElseThrow fails the test
        // if the id is unknown.
        return userRepository.findById(UUID.fromString(id)).orElseThrow().getPassword();
    }

    private JsonNode read(MockHttpServletRequestBuilder request) throws Exception {
        return objectMapper.readTree(call(request).andReturn().getResponse().getContentAsString());
    }

    private ResultActions call(MockHttpServletRequestBuilder request) throws Exception {
        return call(request, "tester");
    }

    private ResultActions call(MockHttpServletRequestBuilder request, String userId) throws Exception {
        // Every request gets both headers, even GET and DELETE, which carry no body.
        return mockMvc.perform(request.header("userId", userId).contentType(MediaType.APPLICATION_JSON));
    }
}
