/*
 * Component version row of hsmgt_comp_line holding the component id, template, statuses, deploy
 * type, download count, size and version text; componentName and notEncryptId exist only in
 * memory.
 */
package org.zenvarel.component.domain.entity;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import io.choerodon.mybatis.domain.AuditDomain;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 组件版本
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
@Table(name = "hsmgt_comp_line")
public class CompLine extends AuditDomain {

    @Id
    @GeneratedValue(generator = "JDBC")
    private Long id;
    private Long componentId;
    private Long templateId;
    private String templateCode;
    private String componentModifyCode;
    private String componentStatusCode;
    private String deployTypeCode;
    private String checkStatus;
    private String createTypeCode;
    private Boolean enabledFlag;
    private Long downloadNumber;
    private String versionSize;
    private String componentVersion;
    private String remark;

    /**
     * 组件名称, 导入时据此查找组件ID
     */
    @Transient
    private String componentName;
    /**
     * 主键的明文副本, 主键加密时仍可读
     */
    @Transient
    private Long notEncryptId;

    /**
     * Snapshots the current id into notEncryptId, so it must be called after id is set, and it
     * does not follow later changes to id.
     */
    public void initNotEncryptId() {
        notEncryptId = id;
    }
}
