/*
 * Lists the service's error cases, each with a fixed code and a readable description; fromCode
 * lets Jackson turn a code string back into its constant.
 */
package co.edu.lantevan.msidentitymanagementneg.crosscutting.constants;

import com.fasterxml.jackson.annotation.JsonCreator;

import lombok.Getter;

@Getter
public enum ErrorEnum {
    USER_NOT_FOUND("GDMT_IMN_001", "User not found"),
    USER_ALREADY_EXISTS("GDMT_IMN_002", "User already exists"),
    ROLE_NOT_FOUND("GDMT_IMN_003", "Role not found");

    private final String code;
    private final String description;

    @JsonCreator()
    public static ErrorEnum fromCode(final String code) {
        for (ErrorEnum error : ErrorEnum.values()) {
            if (error.code.equals(code)) {
                return error;
            }
        }
        throw new IllegalArgumentException("Unexpected value '" + code + "'");
    }

    ErrorEnum(final String code, final String description) {
        this.code = code;
        this.description = description;
    }
}
