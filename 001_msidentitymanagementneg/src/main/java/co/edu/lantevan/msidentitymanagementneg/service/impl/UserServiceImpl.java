/*
 * Implements user management over the JPA repositories. Each public operation unpacks a
 * RestConsumerRequestDto (body, headers, path params), works on UserEntity rows through
 * IUserRepository, resolves roles through IRoleRepository, and maps the result back to a UserDto.
 * Deleting only clears the enabled flag. Listing, lookup by username and the duplicate check see
 * only enabled users, and creation reuses a disabled row with the same username instead of
 * inserting a new one. Passwords are stored only as BCrypt hashes. The acting user for audit
 * fields comes from the USER_ID header, and the target user comes from the USER_ID path param as a
 * UUID.
 */
package co.edu.lantevan.msidentitymanagementneg.service.impl;

import co.edu.lantevan.msidentitymanagementneg.crosscutting.constants.ErrorEnum;
import co.edu.lantevan.msidentitymanagementneg.crosscutting.constants.HeadersConstants;
import co.edu.lantevan.msidentitymanagementneg.crosscutting.constants.PathParamsConstants;
import co.edu.lantevan.msidentitymanagementneg.dataprovider.jpa.entity.UserEntity;
import co.edu.lantevan.msidentitymanagementneg.dataprovider.jpa.entity.UserRoleEntity;
import co.edu.lantevan.msidentitymanagementneg.dataprovider.jpa.repository.IRoleRepository;
import co.edu.lantevan.msidentitymanagementneg.dataprovider.jpa.repository.IUserRepository;
import co.edu.lantevan.msidentitymanagementneg.service.UserService;

import com.edu.colegiominayticha.gdmtcommons.exception.classification.BusinessException;
import com.edu.colegiominayticha.gdmtcommons.exception.classification.business.NoContentException;
import com.edu.colegiominayticha.gdmtcommons.model.RestConsumerRequestDto;
import com.edu.colegiominayticha.msidentitymanagementneg.model.RoleDto;
import com.edu.colegiominayticha.msidentitymanagementneg.model.UserDto;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.stereotype.Service;

/**
 * The Class UserServiceImpl.
 */
@Service
public class UserServiceImpl implements UserService {
	
	/** The Constant log. */
	private static final Logger log = LoggerFactory.getLogger(UserServiceImpl.class);
	
	/** The repository. */
	private final IUserRepository repository;
	
	/** The role repository. */
	private final IRoleRepository roleRepository;
	
	/** The password encoder. */
	private final BCryptPasswordEncoder passwordEncoder;
	
	/** The model mapper. */
	private final ModelMapper modelMapper;
	
	/**
	 * Instantiates a new user service impl.
	 *
	 * @param repository the repository
	 * @param roleRepository the role repository
	 * @param passwordEncoder the password encoder
	 * @param modelMapper the model mapper
	 */
	public UserServiceImpl(final IUserRepository repository, final IRoleRepository roleRepository,
			final BCryptPasswordEncoder passwordEncoder, final ModelMapper modelMapper) {
		this.repository = repository;
		this.roleRepository = roleRepository;
		this.passwordEncoder = passwordEncoder;
		this.modelMapper = modelMapper;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public UserDto createUser(RestConsumerRequestDto<UserDto> restConsumerRequest) {
		log.info("[createUser][GDMT_START] Request: [{}]", restConsumerRequest);
		UserDto userDto = restConsumerRequest.getBody();
		Map<String, Object> requestHeaders = restConsumerRequest.getHeaders();
		// The header value is cast to String and becomes the created or updated audit user; a
		// value of another type fails the cast.
		String userId = (String) requestHeaders.get(HeadersConstants.USER_ID);
		// Must run before toPersist, which only looks at disabled rows; without this check an
		// enabled username would get a second, new row.
		validateExistenceOfResource(userDto.getUsername());
		var userEntity = toPersist(userId, userDto);
		// Passing "CREATE" means the response roles are not filled by this method, since only
		// "GET" copies them.
		var response = createSuccessfulResponse(userEntity, "CREATE");
		log.info("[createUser][GDMT_END_OK] Response: [{}]", response);
		return response;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<UserDto> findAllUsers(RestConsumerRequestDto<Void> restConsumerRequest){
		log.info("[findAllUsers][GDMT_START] Request: [{}]", restConsumerRequest);
		// Soft-deleted users are excluded; with no enabled users the result is an empty list
		// rather than an exception.
		Iterable<UserEntity> entityList = this.repository.findAllByEnabled(Boolean.TRUE);
		var response = createSuccessfulResponse(entityList);
		log.info("[findAllUsers][GDMT_END_OK] Response: [{}]", response);
		return response;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public UserDto findUserById(RestConsumerRequestDto<Void> restConsumerRequest) {
		log.info("[findUserById][GDMT_START] Request: [{}]", restConsumerRequest);
		Map<String, Object> pathParams = restConsumerRequest.getPathParams();
		// The path param must already hold a UUID object; the private overload below throws
		// NoContentException when no row has this id.
		var userId = (UUID) pathParams.get(PathParamsConstants.USER_ID);
		var entity = findUserById(userId);
		var response = createSuccessfulResponse(entity, "GET");
		log.info("[findUserById][GDMT_END_OK] Response: [{}]", response);
		return response;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void updateUser(RestConsumerRequestDto<UserDto> restConsumerRequest) {
		log.info("[updateUser][GDMT_START] Request: [{}]", restConsumerRequest);
		UserDto userDto = restConsumerRequest.getBody();
		Map<String, Object> requestHeaders = restConsumerRequest.getHeaders();
		Map<String, Object> pathParams = restConsumerRequest.getPathParams();
		var userId = (UUID) pathParams.get(PathParamsConstants.USER_ID);
		// Password, enabled flag and creation audit are captured before the mapping so they can be
		// restored after it, whatever the request body carried.
		var entity = findUserById(userId);
		var storedPassword = entity.getPassword();
		var storedEnabled = entity.getEnabled();
		var createdUser = entity.getCreatedUser();
		var createdAt = entity.getCreatedAt();
		// Forces the DTO id to the path id so the mapping cannot write a different id from the
		// body onto the loaded entity.
		userDto.setId(userId);
		this.modelMapper.map(userDto, entity);
		// A null password in the body keeps the stored hash; a non-null one is hashed and replaces
		// it.
		entity.setPassword(userDto.getPassword() != null ? passwordEncoder.encode(userDto.getPassword())
				: storedPassword);
		entity.setEnabled(storedEnabled);
		entity.setCreatedUser(createdUser);
		entity.setCreatedAt(createdAt);
		entity.setUpdatedAt(LocalDateTime.now());
		// A missing USER_ID header makes this toString call throw a NullPointerException before
		// the save.
		entity.setUpdatedUser(requestHeaders.get(HeadersConstants.USER_ID).toString());
		this.repository.save(entity);
		log.info("[updateUser][GDMT_END_OK] User updated successfully");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void deleteUser(RestConsumerRequestDto<Void> restConsumerRequest) {
		log.info("[deleteUser][GDMT_START] Request: [{}]", restConsumerRequest);
		Map<String, Object> pathParams = restConsumerRequest.getPathParams();
		var userId = (UUID) pathParams.get(PathParamsConstants.USER_ID);
		// Runs the bulk update directly without loading the user first, so an unknown id updates
		// zero rows and still logs success.
		this.repository.disableUser(userId);
		log.info("[deleteUser][GDMT_END_OK] User with id [{}] deleted successfully", userId);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public UserDto findUserByUsername(RestConsumerRequestDto<Void> restConsumerRequest) {
		log.info("[findByUserName][GDMT_START] Request: [{}]", restConsumerRequest);
		Map<String, Object> pathParams = restConsumerRequest.getPathParams();
		var username = (String) pathParams.get(PathParamsConstants.USERNAME);
		// Only an enabled user matches; a disabled or unknown username ends in NoContentException.
		var user = this.repository.findByUsernameAndEnabled(username, true);
		if (user == null) {
			throw new NoContentException(ErrorEnum.USER_NOT_FOUND.getDescription(),
					ErrorEnum.USER_NOT_FOUND.getCode());
		}
		var response = createSuccessfulResponse(user, "GET");
		log.info("[findByUserName][GDMT_END_OK] Response: [{}]", response);
		return response;
	}

	/**
	 * Validate existence of resource.
	 *
	 * @param userName the user name
	 */
	private void validateExistenceOfResource(String userName) {
		// Only an enabled row counts as a duplicate; a disabled row with the same username is left
		// for toPersist to reactivate.
		var user = this.repository.findByUsernameAndEnabled(userName, true);
		if (user != null) {
			throw new BusinessException(ErrorEnum.USER_ALREADY_EXISTS.getDescription(),
					ErrorEnum.USER_ALREADY_EXISTS.getCode());
		}
	}

	/**
	 * To persist.
	 *
	 * @param userId the user id
	 * @param userDto the user dto
	 * @return the user entity
	 */
	private UserEntity toPersist(String userId, UserDto userDto) {
		// Looks for a disabled row with the requested username. If one is found, it is reused and
		// keeps its id and creation audit.
		var userEntity = this.repository.findByUsernameAndEnabled(userDto.getUsername(), false);
		if (userEntity == null) {
			userEntity = new UserEntity();
			userEntity.setUsername(userDto.getUsername());
			userEntity.setCreatedUser(userId);
			userEntity.setCreatedAt(LocalDateTime.now());
		} else {
			// Habilitamos el usuario porque ya estaba creado pero estaba deshabilitado,
			// con los datos y roles de la petición
			userEntity.setUpdatedUser(userId);
			userEntity.setUpdatedAt(LocalDateTime.now());
			// Drops the old role links so the roles in the request replace them instead of being
			// added to them.
			userEntity.getListUserRole().clear();
		}
		// Both branches end enabled, so a reactivated user and a brand-new one are stored the same
		// way.
		userEntity.setEnabled(true);
		userEntity.setName(userDto.getName());
		userEntity.setLastName(userDto.getLastName());
		userEntity.setEmail(userDto.getEmail());
		userEntity.setPassword(passwordEncoder.encode(userDto.getPassword()));
		// Each role id is looked up one by one. An unknown id throws NoContentException with
		// ROLE_NOT_FOUND before the save call below is reached.
		for (RoleDto roleDto : userDto.getRoles()) {
			UserRoleEntity userRoleEntity = new UserRoleEntity();
			userRoleEntity.setRole(roleRepository.findById(roleDto.getId())
					.orElseThrow(() -> new NoContentException(ErrorEnum.ROLE_NOT_FOUND.getDescription(),
							ErrorEnum.ROLE_NOT_FOUND.getCode())));
			userEntity.addUserRole(userRoleEntity);
		}
		// Returns the saved instance, which carries the generated id that the response copies.
		return this.repository.save(userEntity);
	}

	/**
	 * Creates the successful response.
	 *
	 * @param userEntity the user entity
	 * @param accion the accion
	 * @return the user dto
	 */
	private UserDto createSuccessfulResponse(UserEntity userEntity, String accion) {
		UserDto userdto = new UserDto();
		userdto.setId(userEntity.getId());
		userdto.setName(userEntity.getName());
		userdto.setLastName(userEntity.getLastName());
		userdto.setEmail(userEntity.getEmail());
		userdto.setUsername(userEntity.getUsername());
		userdto.setEnabled(userEntity.getEnabled());
		userdto.setCreatedUser(userEntity.getCreatedUser());
		userdto.setCreatedAt(userEntity.getCreatedAt());
		userdto.setUpdatedUser(userEntity.getUpdatedUser());
		userdto.setUpdatedAt(userEntity.getUpdatedAt());
		// Only the "GET" action builds a role list. For example, createUser passes "CREATE", so
		// its response carries no roles set here, while findUserById passes "GET" and gets one
		// RoleDto per link.
		if(accion.equals("GET")) {
			userdto.setRoles(new ArrayList<>());
			for (UserRoleEntity userRoleEntity : userEntity.getListUserRole()) {
				RoleDto roleDto = new RoleDto();
				// Each role's id and name are read through the link entity's role.
				roleDto.setId(userRoleEntity.getRole().getId());
				roleDto.setName(userRoleEntity.getRole().getName());

				userdto.getRoles().add(roleDto);
			}
		}
		return userdto;
	}

	/**
	 * Creates the successful response.
	 *
	 * @param entityList the entity list
	 * @return the list
	 */
	private List<UserDto> createSuccessfulResponse(Iterable<UserEntity> entityList) {
		List<UserDto> dtoList = new ArrayList<>();
		for (UserEntity userEntity : entityList) {
			// Every entity in the list is mapped with "GET", so listed users include their roles.
			var userResponseDto = createSuccessfulResponse(userEntity, "GET");
			dtoList.add(userResponseDto);
		}
		return dtoList;
	}

	/**
	 * Find user by id.
	 *
	 * @param userId the user id
	 * @return the user entity
	 */
	private UserEntity findUserById(UUID userId) {
		// Unlike the username lookups, this one does not filter on enabled, so a disabled user is
		// still found by id.
		return this.repository.findById(userId).orElseThrow(() -> new NoContentException(ErrorEnum.USER_NOT_FOUND.getDescription(),ErrorEnum.USER_NOT_FOUND.getCode()));
	}

}
