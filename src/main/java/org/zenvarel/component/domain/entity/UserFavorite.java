/*
 * Records a user's favorite of one version in hsmgt_user_favorite. favTypeCode selects component,
 * application or product; favSourceCode holds that item's numeric header id; versionId holds the
 * version line. The last three are required when validated, while userId is not, because it is
 * filled from the current user when the favorite is added.
 */
package org.zenvarel.component.domain.entity;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import io.choerodon.mybatis.domain.AuditDomain;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 用户收藏: 组件、应用或产品的一个版本
 */
@Data
@EqualsAndHashCode(callSuper = false)
@Table(name = "hsmgt_user_favorite")
public class UserFavorite extends AuditDomain {

    /**
     * Generated by the database on insert; leave it null when creating.
     */
    @Id
    @GeneratedValue(generator = "JDBC")
    private Long id;
    /**
     * 收藏者, 加入时取当前用户
     */
    private Long userId;
    /**
     * 来源类型: component、application、product
     */
    @NotNull
    private String favTypeCode;
    /**
     * 来源头ID: 组件、应用或产品的ID, 按它统计收藏
     */
    @NotNull
    private Long favSourceCode;
    /**
     * 收藏的版本行ID
     */
    @NotNull
    private Long versionId;
}
