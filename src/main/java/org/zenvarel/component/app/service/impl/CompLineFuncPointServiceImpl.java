/*
 * Edits function points attached to component lines. A rename writes only the name column, and a
 * delete removes every point recorded under the given component line id.
 */
package org.zenvarel.component.app.service.impl;

import org.zenvarel.component.app.service.CompLineFuncPointService;
import org.zenvarel.component.domain.entity.CompLineFuncPoint;
import org.zenvarel.component.domain.repository.CompLineFuncPointRepository;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CompLineFuncPointServiceImpl implements CompLineFuncPointService {

    @Autowired
    private CompLineFuncPointRepository compLineFuncPointRepository;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateName(CompLineFuncPoint compLineFuncPoint) {
        compLineFuncPointRepository.updateOptional(compLineFuncPoint, "name");
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteInfo(CompLineFuncPoint compLineFuncPoint) {
        // A null compLineId turns the delete into a no-op. Otherwise matching rows are selected
        // first and then removed by primary key in one batch call.
        if (compLineFuncPoint.getCompLineId() != null) {
            CompLineFuncPoint probe = new CompLineFuncPoint();
            probe.setCompLineId(compLineFuncPoint.getCompLineId());
            compLineFuncPointRepository.batchDeleteByPrimaryKey(compLineFuncPointRepository.select(probe));
        }
    }
}
