package co.edu.lantevan.msidentitymanagementneg.dataprovider.jpa.repository;

import co.edu.lantevan.msidentitymanagementneg.dataprovider.jpa.entity.RoleEntity;

import java.util.UUID;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

/**
 * The Interface IRoleRepository.
 */
@Repository
public interface IRoleRepository extends CrudRepository<RoleEntity, UUID> {

}
