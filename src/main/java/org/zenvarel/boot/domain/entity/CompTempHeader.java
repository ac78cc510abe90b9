/*
 * Maps one row of hsmgt_comp_temp_header, a component template that is looked up by templateCode.
 * Its files are CompTempLine rows that point back to it through headerId. Equality and hashCode
 * ignore the AuditDomain fields because callSuper is false.
 */
package org.zenvarel.boot.domain.entity;

import java.util.List;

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
 * 组件模板头, 行见lineList
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
@Table(name = "hsmgt_comp_temp_header")
public class CompTempHeader extends AuditDomain {

    /**
     * Filled from the JDBC generated key when the row is inserted.
     */
    @Id
    @GeneratedValue(generator = "JDBC")
    private Long id;
    private String templateCode;
    private String templateName;
    /**
     * 模板标识, 值集HSOP.COMPONENT.TEMPLATE_TAG
     */
    private String templateTagCode;
    private String templateDesc;
    private String versionNumber;
    private Boolean enabledFlag;
    private String remark;
    /**
     * 模板类型, 如服务发布模板app
     */
    private String tempType;
    /**
     * 操作标识
     */
    private String opFlag;
    private String gitAddress;
    private String gitBranch;

    /**
     * Not a column, so it stays null unless a caller loads the lines and sets it.
     */
    @Transient
    private List<CompTempLine> lineList;
}
