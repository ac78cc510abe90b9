/*
 * Component header row of hsmgt_comp_header with code, name, description and category id, plus a
 * transient category code.
 */
package org.zenvarel.component.domain.entity;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import com.fasterxml.jackson.core.JsonProcessingException;
import io.choerodon.mybatis.domain.AuditDomain;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import org.hzero.core.redis.RedisHelper;

/**
 * 组件头
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
@Table(name = "hsmgt_comp_header")
public class CompHeader extends AuditDomain {

    @Id
    @GeneratedValue(generator = "JDBC")
    private Long id;
    private String componentCode;
    private String componentName;
    private String componentDesc;
    private Long categoryId;

    /**
     * 组件分类编码, 导入时据此查找分类ID
     */
    @Transient
    private String categoryCode;

    public String toJSONString() {
        try {
            return RedisHelper.getObjectMapper().writeValueAsString(this);
        } catch (JsonProcessingException e) {
            return toString();
        }
    }
}
