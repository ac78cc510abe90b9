package org.zenvarel.component.domain.entity;

import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 团队成员, dataId为团队ID
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Table(name = "hsmgt_major_team_member")
public class MajorTeamMember extends BaseMember {
}
