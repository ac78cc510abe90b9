/*
 * Abstract version-line entity. Its status moves among the NEW, APPROVING, APPROVED and REJECTED
 * constants through VersionServiceImpl, and the version string is mirrored in versionNum so
 * versions order numerically.
 */
package org.zenvarel.component.domain.entity;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.validation.constraints.NotBlank;
import javax.validation.groups.Default;

import io.choerodon.mybatis.domain.AuditDomain;
import lombok.Data;
import lombok.EqualsAndHashCode;
import org.zenvarel.boot.infra.validation.Insert;

/**
 * 应用、产品版本的共同字段: 版本号、审批状态、可见、可选配、文档发布标识、工单
 */
@Data
@EqualsAndHashCode(callSuper = false)
public abstract class BaseVersionLine extends AuditDomain {

    public static final String NEW = "NEW";
    public static final String APPROVING = "APPROVING";
    public static final String APPROVED = "APPROVED";
    public static final String REJECTED = "REJECTED";

    @Id
    @GeneratedValue(generator = "JDBC")
    private Long id;
    @NotBlank(groups = {Default.class, Insert.class})
    private String version;
    /**
     * 版本号换算的数字(主*1000000+次*1000+修订), 按它比较新旧
     */
    private Long versionNum;
    private String status;
    private String description;
    private Boolean visibleFlag;
    private Boolean configFlag;
    private Boolean docApprovalFlag;
    /**
     * 所在工单, 空为未选入工单
     */
    private String workOrderCode;

    /**
     * 由版本号算出versionNum, 取前三段数字
     */
    public void initVersion() {
        if (version != null) {
            String[] parts = version.replaceAll("[^0-9.]", "").split("\\.");
            long num = 0;
            for (int i = 0; i < 3; i++) {
                num = num * 1000 + (i < parts.length && !parts[i].isEmpty() ? Math.min(Long.parseLong(parts[i]), 999) : 0);
            }
            versionNum = num;
        }
    }

    /**
     * 由versionNum写回版本号
     */
    public void buildVersion() {
        if (versionNum != null) {
            // Reverses initVersion for capped values: 1002003 gives 1.2.3. Stripped prefixes and
            // parts beyond the third are not restored.
            version = versionNum / 1000000 + "." + versionNum / 1000 % 1000 + "." + versionNum % 1000;
        }
    }
}
