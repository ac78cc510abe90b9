/*
 * Carries a component header together with its version lines for display. It inherits every
 * CompHeader field and adds only the list.
 */
package org.zenvarel.component.domain.vo;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.zenvarel.component.domain.entity.CompHeader;
import org.zenvarel.component.domain.entity.CompLine;

/**
 * 组件头及其版本, 新版本在前
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CompHeaderVO extends CompHeader {

    private List<CompLine> versions;
}
