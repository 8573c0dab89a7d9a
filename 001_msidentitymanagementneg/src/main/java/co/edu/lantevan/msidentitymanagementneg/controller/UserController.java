/*
 * Exposes the user operations of the generated UsersApi over REST and forwards each one to
 * UserService. Each endpoint first packs its inputs into a RestConsumerRequestDto. The caller's
 * userId always goes into a headers map under HeadersConstants.USER_ID. The target user's id or
 * username goes into a path-parameter map, and any request body becomes the payload. The service
 * result comes back as 200 OK, or for creation as 201 Created with a Location header, and the
 * injected service is the only state.
 */
package co.edu.lantevan.msidentitymanagementneg.controller;

import co.edu.lantevan.msidentitymanagementneg.crosscutting.constants.PathParamsConstants;
import co.edu.lantevan.msidentitymanagementneg.service.UserService;

import com.edu.colegiominayticha.gdmtcommons.model.RestConsumerRequestDto;
import com.edu.colegiominayticha.msidentitymanagementneg.api.UsersApi;
import com.edu.colegiominayticha.msidentitymanagementneg.model.UserDto;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import lombok.RequiredArgsConstructor;

import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.support.ServletUriComponentsBuilder;

import static co.edu.lantevan.msidentitymanagementneg.crosscutting.constants.HeadersConstants.USER_ID;

@RefreshScope
@RestController
@RequiredArgsConstructor
public class UserController implements UsersApi {

    /**
     * Set through the Lombok-generated constructor; every endpoint delegates its work to this
     * service.
     */
    private final UserService userService;

    @Override
    public ResponseEntity<UserDto> createUser(final String userId, final UserDto body) {
        final RestConsumerRequestDto<UserDto> restConsumerRequest = prepareRestConsumerRequestCreateUser(userId, body);

        final UserDto response = userService.createUser(restConsumerRequest);
        // Creation answers 201 rather than 200, pointing at the new user's own resource.
        return buildCreationResponse(response);
    }

    @Override
    public ResponseEntity<List<UserDto>> findAllUsers(final String userId) {
        final RestConsumerRequestDto<Void> restConsumerRequestDto =
                prepareRestConsumerRequestFindAllUsers(userId);

        final List<UserDto> response = userService.findAllUsers(restConsumerRequestDto);
        return ResponseEntity.ok(response);
    }

    @Override
    public ResponseEntity<UserDto> findUserById(final String userId, final UUID id) {
        final RestConsumerRequestDto<Void> restConsumerRequest =
                prepareRestConsumerRequestFindUserById(userId, id);

        final UserDto response = userService.findUserById(restConsumerRequest);
        return ResponseEntity.ok(response);
    }

    @Override
    public ResponseEntity<Void> updateUser(final String userId, final UUID id,
                                                final UserDto body) {
        final RestConsumerRequestDto<UserDto> restConsumerRequest =
                prepareRestConsumerRequestUpdateUser(userId, id, body);

        userService.updateUser(restConsumerRequest);
        // The update answers 200 with an empty body; the response carries nothing from the
        // service.
        return ResponseEntity.ok().build();
    }

    @Override
    public ResponseEntity<Void> deleteUser(final String userId, final UUID id) {
        // Deletion needs the same caller header and id path parameter as a lookup by id, so it
        // reuses that builder.
        final RestConsumerRequestDto<Void> restConsumerRequest =
                prepareRestConsumerRequestFindUserById(userId, id);

        userService.deleteUser(restConsumerRequest);
        return ResponseEntity.ok().build();
    }

    @Override
    public ResponseEntity<UserDto> findUserByUsername(final String userId, final String username) {
        final RestConsumerRequestDto<Void> restConsumerRequest =
                prepareRestConsumerRequestFindUserByUsername(userId, username);

        final UserDto response = userService.findUserByUsername(restConsumerRequest);
        return ResponseEntity.ok(response);
    }

    private RestConsumerRequestDto<UserDto> prepareRestConsumerRequestCreateUser(
            final String userId, final UserDto body) {
        // A new mutable map per request, so no header state is shared between calls.
        Map<String, Object> headers = new HashMap<>();
        headers.put(USER_ID, userId);
        return RestConsumerRequestDto.<UserDto>builder()
                .headers(headers)
                .body(body)
                .build();
    }

    private RestConsumerRequestDto<Void> prepareRestConsumerRequestFindAllUsers(
            final String userId) {
        Map<String, Object> headers = new HashMap<>();
        headers.put(USER_ID, userId);
        return RestConsumerRequestDto.<Void>builder()
                .headers(headers)
                .build();
    }

    private RestConsumerRequestDto<Void> prepareRestConsumerRequestFindUserById(
            final String userId, final UUID id) {
        Map<String, Object> headers = new HashMap<>();
        headers.put(USER_ID, userId);
        Map<String, Object> pathVariables = new HashMap<>();
        // The key here is the string "userId", the same as the header key, but it holds the target
        // user's id in a separate map, so it never overwrites the caller id held in the headers.
        pathVariables.put(PathParamsConstants.USER_ID, id);
        return RestConsumerRequestDto.<Void>builder()
                .headers(headers)
                .pathParams(pathVariables)
                .build();
    }

    private RestConsumerRequestDto<UserDto> prepareRestConsumerRequestUpdateUser(
            final String userId, final UUID id, final UserDto body) {
        Map<String, Object> headers = new HashMap<>();
        headers.put(USER_ID, userId);
        Map<String, Object> pathVariables = new HashMap<>();
        pathVariables.put(PathParamsConstants.USER_ID, id);
        return RestConsumerRequestDto.<UserDto>builder()
                .headers(headers)
                .pathParams(pathVariables)
                .body(body)
                .build();
    }

    private RestConsumerRequestDto<Void> prepareRestConsumerRequestFindUserByUsername(
            final String userId, final String username) {
        Map<String, Object> headers = new HashMap<>();
        headers.put(USER_ID, userId);
        Map<String, Object> pathVariables = new HashMap<>();
        // The lookup key is the username path parameter, not an id, so no UUID entry is added.
        pathVariables.put(PathParamsConstants.USERNAME, username);
        return RestConsumerRequestDto.<Void>builder()
                .headers(headers)
                .pathParams(pathVariables)
                .build();
    }

    /**
     * Appends the new user's id to the URL of the current request: a POST to .../users whose
     * result has id 7c1e-... gives Location .../users/7c1e-...
     */
    private ResponseEntity<UserDto> buildCreationResponse(final UserDto response) {
        URI uri = ServletUriComponentsBuilder.fromCurrentRequest()
                .path("/{userId}")
                .buildAndExpand(response.getId())
                .toUri();
        return ResponseEntity.created(uri).body(response);
    }
}
