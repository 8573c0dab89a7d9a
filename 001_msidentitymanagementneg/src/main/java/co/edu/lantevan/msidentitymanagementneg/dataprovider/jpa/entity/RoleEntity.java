/*
 * Maps a row of the roles table to a JPA entity with a generated UUID key and a name. It holds the
 * inverse side of the role link: mappedBy names UserRoleEntity.role, so the users_roles rows carry
 * the role_id key. Cascade ALL carries saves and deletes of a role through to those link rows.
 */
package co.edu.lantevan.msidentitymanagementneg.dataprovider.jpa.entity;

import java.util.List;
import java.util.UUID;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Entity
@Table(name = "roles")
@Getter
@Setter
@RequiredArgsConstructor
@AllArgsConstructor
@Builder
@ToString
public class RoleEntity {

    @Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.AUTO)
    private UUID id;

    @Column(name = "name")
    private String name;

    // Excluded from toString: each UserRoleEntity prints its role, which would recurse back here
    @ToString.Exclude
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "role")
    private List<UserRoleEntity> listUserRole;

}
