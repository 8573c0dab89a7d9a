/*
 * Maps one row of the users table to a user account, with audit columns, an enabled flag and a
 * cascading list of UserRoleEntity links. Each link owns the relation through its user field.
 * addUserRole sets both sides of the relation, so saving the user also saves the new link with its
 * foreign key.
 */
package co.edu.lantevan.msidentitymanagementneg.dataprovider.jpa.entity;

import java.time.LocalDateTime;
import java.util.ArrayList;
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
@Table(name = "users")
@Getter
@Setter
@RequiredArgsConstructor
@AllArgsConstructor
@Builder
@ToString
public class UserEntity {

    /**
     * The UUID is generated by the JPA provider on persist, so an entity made with the builder has
     * a null id until it is saved.
     */
    @Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.AUTO)
    private UUID id;

    @Column(name = "username")
    private String username;

    @Column(name = "password")
    private String password;

    @Column(name = "name")
    private String name;

    @Column(name = "last_name")
    private String lastName;

    @Column(name = "email")
    private String email;

    @Column(name = "enabled")
    private Boolean enabled;

    @Column(name = "created_user")
    private String createdUser;

    @Column(name = "created_at")
    private LocalDateTime createdAt;

    @Column(name = "updated_user")
    private String updatedUser;

    @Column(name = "updated_at")
    private LocalDateTime updatedAt;

    // Excluded from toString: each UserRoleEntity prints its user, which would recurse back here.
    // A link taken out of the list is deleted.
    @ToString.Exclude
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "user", orphanRemoval = true)
    private List<UserRoleEntity> listUserRole;

    /**
     * Links a role to this user; the link is saved with the user through the cascade.
     */
    public void addUserRole(UserRoleEntity userRoleEntity) {
        // The builder and the no-argument constructor both leave the list null, so it is created
        // on first use.
        if (listUserRole == null) {
            listUserRole = new ArrayList<>();
        }
        listUserRole.add(userRoleEntity);
        // mappedBy makes the user field of UserRoleEntity the owning side, so without this
        // back-reference the link row would be saved with no user.
        userRoleEntity.setUser(this);
    }

}
