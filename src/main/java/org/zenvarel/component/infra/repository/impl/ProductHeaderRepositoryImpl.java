/*
 * Reads product headers with their lines through ProductHeaderMapper and ProductLineMapper.
 * selectInfoByStatus and selectToApproval run the same selectHeaderLines statement. The first
 * takes its status from the query DTO and passes no approver; the second fixes the status to
 * ProductLine.APPROVING and restricts it to the current user.
 */
package org.zenvarel.component.infra.repository.impl;

import java.util.List;

import org.zenvarel.boot.infra.util.SystemUtil;
import org.zenvarel.component.api.controller.v1.dto.BaseHeaderDTO;
import org.zenvarel.component.api.controller.v1.dto.ProductHeaderDTO;
import org.zenvarel.component.domain.entity.ProductHeader;
import org.zenvarel.component.domain.entity.ProductLine;
import org.zenvarel.component.domain.repository.ProductHeaderRepository;
import org.zenvarel.component.infra.mapper.ProductHeaderMapper;
import org.zenvarel.component.infra.mapper.ProductLineMapper;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ProductHeaderRepositoryImpl extends BaseRepositoryImpl<ProductHeader> implements ProductHeaderRepository {

    @Autowired
    private ProductHeaderMapper productHeaderMapper;

    @Autowired
    private ProductLineMapper productLineMapper;

    @Override
    public List<ProductHeaderDTO> selectInfoByStatus(ProductHeaderDTO productHeader) {
        // The status comes from the DTO itself, so a null status is passed on to the query as
        // null.
        return productHeaderMapper.selectHeaderLines(productHeader, productHeader.getStatus(), null, false);
    }

    @Override
    public List<ProductHeaderDTO> selectToApproval(ProductHeaderDTO productHeader) {
        return productHeaderMapper.selectHeaderLines(productHeader, ProductLine.APPROVING, SystemUtil.getUserId(), false);
    }

    @Override
    public BaseHeaderDTO selectBaseHeaderInfo(Long lineId) {
        ProductLine line = productLineMapper.selectByPrimaryKey(lineId);
        // Returns null when no line has this id; otherwise the line's headerId selects the header
        // and BaseHeaderDTO.of combines the two.
        return line == null ? null : BaseHeaderDTO.of(selectByPrimaryKey(line.getHeaderId()), line);
    }

    @Override
    public List<ProductHeaderDTO> selectToLicense(ProductHeaderDTO productHeaderDTO, Long grantTenantId) {
        return productHeaderMapper.selectToLicense(productHeaderDTO, grantTenantId);
    }
}
