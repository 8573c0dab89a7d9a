package co.edu.lantevan.msidentitymanagementneg.service;

import com.edu.colegiominayticha.gdmtcommons.model.RestConsumerRequestDto;
import com.edu.colegiominayticha.msidentitymanagementneg.model.UserDto;

import java.util.List;

/**
 * The Interface UserService.
 */
public interface UserService {
	/**
	 * Crear.
	 *
	 * @param restConsumerRequest the UserDto
	 * @return the UserDto
	 */
	UserDto createUser(RestConsumerRequestDto<UserDto> restConsumerRequest);

	/**
	 * Find all.
	 *
	 * @param restConsumerRequest the void
	 * @return the list
	 */
	List<UserDto> findAllUsers(RestConsumerRequestDto<Void> restConsumerRequest);

	/**
	 * Find by id.
	 *
	 * @param restConsumerRequest the void
	 * @return the UserDto
	 */
	UserDto findUserById(RestConsumerRequestDto<Void> restConsumerRequest);

	/**
	 * Update.
	 *
	 * @param restConsumerRequest the UserDto
	 */
	void updateUser(RestConsumerRequestDto<UserDto> restConsumerRequest);

	/**
	 * Delete.
	 *
	 * @param restConsumerRequest the void
	 */
	void deleteUser(RestConsumerRequestDto<Void> restConsumerRequest);

	/**
	 * Find by user name.
	 *
	 * @param restConsumerRequest the void
	 * @return the UserDto
	 */
	UserDto findUserByUsername(RestConsumerRequestDto<Void> restConsumerRequest);

}
