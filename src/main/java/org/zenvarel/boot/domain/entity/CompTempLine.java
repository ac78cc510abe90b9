/*
 * Maps one row of hsmgt_comp_temp_line: a single template file, with its path inside the template
 * and the place its content is stored. Its builder, constructors and equality without the audit
 * fields follow CompTempHeader.
 */
package org.zenvarel.boot.domain.entity;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import io.choerodon.mybatis.domain.AuditDomain;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 组件模板行, 一行一个文件
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
@Table(name = "hsmgt_comp_temp_line")
public class CompTempLine extends AuditDomain {

    @Id
    @GeneratedValue(generator = "JDBC")
    private Long id;
    /**
     * The owning header's id, which is copied into every parameter added under this line.
     */
    private Long headerId;
    private String templateLineName;
    /**
     * 文件在模板中的路径
     */
    private String path;
    private String templateTypeCode;
    private String remark;
    /**
     * 文件存储中的地址
     */
    private String fileUrl;
}
