package org.zenvarel.component.domain.entity;

import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 组件成员
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Table(name = "hsmgt_comp_member")
public class CompMember extends BaseMember {
}
