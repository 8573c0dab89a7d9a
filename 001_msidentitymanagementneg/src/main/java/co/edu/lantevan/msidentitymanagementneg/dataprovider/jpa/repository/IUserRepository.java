package co.edu.lantevan.msidentitymanagementneg.dataprovider.jpa.repository;

import co.edu.lantevan.msidentitymanagementneg.dataprovider.jpa.entity.UserEntity;

import java.util.List;
import java.util.UUID;

import javax.transaction.Transactional;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

/**
 * The Interface IUserRepository.
 */
@Repository
public interface IUserRepository extends CrudRepository<UserEntity, UUID> {

	/**
	 * Find all by enabled.
	 *
	 * @param enabled the enabled
	 * @return the list
	 */
	List<UserEntity> findAllByEnabled(Boolean enabled);

	/**
	 * Find by username.
	 *
	 * @param username the username
	 * @param enabled  the enabled
	 * @return the UserEntity
	 */
	UserEntity findByUsernameAndEnabled(String username, boolean enabled);

	/**
	 * Disable user.
	 *
	 * @param id the id
	 */
	@Modifying
	@Transactional
	@Query("update UserEntity us set us.enabled = false where us.id = ?1")
	void disableUser(UUID id);

}
