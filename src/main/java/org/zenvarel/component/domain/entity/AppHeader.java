package org.zenvarel.component.domain.entity;

import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 应用(服务)头, 版本见AppLine
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Table(name = "hsmgt_app_header")
public class AppHeader extends BaseHeader {
}
