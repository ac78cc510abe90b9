/*
 * Reads application headers together with their lines through AppHeaderMapper and AppLineMapper.
 * The two approval queries share the one selectHeaderLines statement, with the status fixed to
 * AppLine.APPROVING and the last flag false. selectBaseHeaderInfo joins a line back to its header
 * with two primary-key reads.
 */
package org.zenvarel.component.infra.repository.impl;

import java.util.List;

import org.zenvarel.boot.infra.util.SystemUtil;
import org.zenvarel.component.api.controller.v1.dto.AppHeaderDTO;
import org.zenvarel.component.api.controller.v1.dto.AppLineDTO;
import org.zenvarel.component.api.controller.v1.dto.BaseHeaderDTO;
import org.zenvarel.component.domain.entity.AppHeader;
import org.zenvarel.component.domain.entity.AppLine;
import org.zenvarel.component.domain.repository.AppHeaderRepository;
import org.zenvarel.component.infra.mapper.AppHeaderMapper;
import org.zenvarel.component.infra.mapper.AppLineMapper;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AppHeaderRepositoryImpl extends BaseRepositoryImpl<AppHeader> implements AppHeaderRepository {

    @Autowired
    private AppHeaderMapper appHeaderMapper;

    @Autowired
    private AppLineMapper appLineMapper;

    @Override
    public List<AppHeaderDTO> selectApprovingInfo(AppLineDTO appLineDTO) {
        return appHeaderMapper.selectHeaderLines(appLineDTO, AppLine.APPROVING, null, false);
    }

    @Override
    public List<AppHeaderDTO> selectToApproval(AppLineDTO appLineDTO) {
        // The only difference from selectApprovingInfo is the third argument: the caller's id from
        // SystemUtil instead of null.
        return appHeaderMapper.selectHeaderLines(appLineDTO, AppLine.APPROVING, SystemUtil.getUserId(), false);
    }

    @Override
    public BaseHeaderDTO selectBaseHeaderInfo(Long lineId) {
        AppLine line = appLineMapper.selectByPrimaryKey(lineId);
        // An unknown line id yields null rather than an exception; otherwise the header is read by
        // the line's appHeaderId and BaseHeaderDTO.of wraps both.
        return line == null ? null : BaseHeaderDTO.of(selectByPrimaryKey(line.getAppHeaderId()), line);
    }

    @Override
    public List<AppHeaderDTO> selectToLicense(AppHeaderDTO appHeaderDTO, Long grantTenantId) {
        return appHeaderMapper.selectToLicense(appHeaderDTO, grantTenantId);
    }
}
