/*
 * Returns the params of the template chosen by compTempHeaderService.selectParentTemplate. When no
 * parent template exists, it returns an empty list and runs no param query.
 */
package org.zenvarel.component.app.service.impl;

import java.util.Collections;
import java.util.List;

import org.zenvarel.boot.domain.entity.CompTempHeader;
import org.zenvarel.boot.domain.entity.CompTempParam;
import org.zenvarel.boot.domain.repository.CompTempParamRepository;
import org.zenvarel.component.app.service.CompTempHeaderService;
import org.zenvarel.component.app.service.CompTempParamService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CompTempParamServiceImpl implements CompTempParamService {

    @Autowired
    private CompTempHeaderService compTempHeaderService;

    @Autowired
    private CompTempParamRepository compTempParamRepository;

    @Override
    public List<CompTempParam> selectParentParam() {
        CompTempHeader parent = compTempHeaderService.selectParentTemplate();
        // Collections.emptyList is immutable, so callers must not add to the result in the
        // no-parent case.
        return parent == null ? Collections.emptyList() : compTempParamRepository.selectParamByTempHeaderId(parent.getId());
    }
}
