/*
 * Abstract member entity tying a user to a header through dataId with a role; hasRight turns the
 * role into permissions through the fixed RIGHTS table.
 */
package org.zenvarel.component.domain.entity;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import io.choerodon.mybatis.domain.AuditDomain;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 成员: 应用、组件、产品、团队的成员同一形状, dataId为所属头的ID
 */
@Data
@EqualsAndHashCode(callSuper = false)
public abstract class BaseMember extends AuditDomain {

    public static final String OWNER = "OWNER";
    public static final String MAINTAINER = "MAINTAINER";
    public static final String DEVELOPER = "DEVELOPER";

    public static final String EDIT = "edit";
    public static final String PUBLISH = "publish";
    public static final String DELETE = "delete";

    /**
     * 角色拥有的权限, 其他角色没有权限
     */
    private static final Map<String, List<String>> RIGHTS = Map.of(
            OWNER, List.of(EDIT, PUBLISH, DELETE),
            MAINTAINER, List.of(EDIT, PUBLISH),
            DEVELOPER, List.of(EDIT));

    @Id
    @GeneratedValue(generator = "JDBC")
    private Long id;
    private Long dataId;
    private Long userId;
    private String roleCode;
    private Boolean enabledFlag;

    /**
     * True only if enabledFlag is TRUE, with null counting as disabled, and the role's list
     * contains the right. E.g. MAINTAINER gets edit and publish but not delete, and a role code
     * absent from the table gets nothing.
     */
    public boolean hasRight(String right) {
        return Boolean.TRUE.equals(enabledFlag) && RIGHTS.getOrDefault(roleCode, Collections.emptyList()).contains(right);
    }
}
