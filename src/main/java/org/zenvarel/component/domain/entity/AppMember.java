package org.zenvarel.component.domain.entity;

import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 应用(服务)成员
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Table(name = "hsmgt_app_member")
public class AppMember extends BaseMember {
}
