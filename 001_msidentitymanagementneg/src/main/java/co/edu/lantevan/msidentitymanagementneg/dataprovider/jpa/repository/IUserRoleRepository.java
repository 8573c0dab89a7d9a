package co.edu.lantevan.msidentitymanagementneg.dataprovider.jpa.repository;

import co.edu.lantevan.msidentitymanagementneg.dataprovider.jpa.entity.UserRoleEntity;

import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

/**
 * The Interface IUserRoleRepository.
 */
@Repository
public interface IUserRoleRepository extends JpaRepository<UserRoleEntity, UUID> {

}
