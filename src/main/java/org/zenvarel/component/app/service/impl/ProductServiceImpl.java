/*
 * Product version service that plugs product lines, members and dependency rows into the generic
 * version workflow inherited from VersionServiceImpl, and adds product-specific DTO assembly.
 * Create and update write the version row first so its id exists, then write the ProductDepend
 * rows that point to it. Version-up and deletes in the base class call back into copyDepends and
 * deleteDepends to keep dependency rows in step. Status changes map to the base recall and release
 * moves.
 */
package org.zenvarel.component.app.service.impl;

import java.util.List;

import org.zenvarel.component.api.controller.v1.dto.DependDTO;
import org.zenvarel.component.api.controller.v1.dto.ProductLineDTO;
import org.zenvarel.component.app.service.ProductService;
import org.zenvarel.component.domain.entity.ProductDepend;
import org.zenvarel.component.domain.entity.ProductHeader;
import org.zenvarel.component.domain.entity.ProductLine;
import org.zenvarel.component.domain.entity.ProductMember;
import org.zenvarel.component.domain.repository.ProductDependRepository;
import org.zenvarel.component.infra.mapper.ProductLineMapper;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ProductServiceImpl extends VersionServiceImpl<ProductHeader, ProductLine, ProductMember> implements ProductService {

    @Autowired
    private ProductDependRepository productDependRepository;

    @Autowired
    private ProductLineMapper productLineMapper;

    @Override
    protected ProductLine newLine(Long headerId) {
        ProductLine line = new ProductLine();
        line.setHeaderId(headerId);
        return line;
    }

    @Override
    protected ProductMember newMember(Long headerId) {
        ProductMember member = new ProductMember();
        member.setDataId(headerId);
        return member;
    }

    @Override
    public ProductLineDTO selectDetailInfo(Long id) {
        ProductLineDTO dto = new ProductLineDTO();
        BeanUtils.copyProperties(load(id), dto);
        ProductHeader header = headerRepository.selectByPrimaryKey(dto.getHeaderId());
        if (header != null) {
            dto.setName(header.getName());
            dto.setOpFlag(header.getOpFlag());
            dto.setTenantId(header.getTenantId());
        }
        dto.setDependList(selectDepends(id));
        return dto;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void createProductInfo(ProductLineDTO product) {
        insertVersion(product);
        insertDepends(product.getId(), product.getDependList());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateProductInfo(ProductLineDTO product) {
        updateVersion(product);
        if (product.getDependList() != null) {
            deleteDepends(product.getId());
            insertDepends(product.getId(), product.getDependList());
        }
    }

    @Override
    public void versionUp(ProductLineDTO product) {
        BeanUtils.copyProperties(versionUp(product.getHeaderId(), product.getVersion()), product);
    }

    @Override
    public ProductLine updateConfigFlag(ProductLine productLine) {
        return updateFlag(productLine, "configFlag");
    }

    @Override
    public ProductLine updateStatus(ProductLine productLine) {
        return recall(productLine.getId());
    }

    @Override
    public ProductLine publishProduct(ProductLine productLine) {
        return release(productLine.getId());
    }

    @Override
    public void deleteProductInfo(ProductLine productLine) {
        deleteVersion(productLine.getId());
    }

    @Override
    public List<DependDTO> selectProductRelate(Long id) {
        return productLineMapper.selectProductRelate(id);
    }

    @Override
    protected void copyDepends(Long fromLineId, Long toLineId) {
        List<ProductDepend> depends = selectDepends(fromLineId);
        depends.forEach(depend -> depend.setId(null));
        insertDepends(toLineId, depends);
    }

    @Override
    protected void deleteDepends(Long lineId) {
        productDependRepository.batchDeleteByPrimaryKey(selectDepends(lineId));
    }

    /**
     * A null line id returns an immutable empty list without querying; otherwise every
     * ProductDepend whose productLineId matches.
     */
    private List<ProductDepend> selectDepends(Long productLineId) {
        ProductDepend probe = new ProductDepend();
        probe.setProductLineId(productLineId);
        return productLineId == null ? List.of() : productDependRepository.select(probe);
    }

    /**
     * Null means nothing to insert; otherwise each given object is changed in place to point at
     * the line before the batch insert.
     */
    private void insertDepends(Long productLineId, List<ProductDepend> depends) {
        if (depends != null) {
            depends.forEach(depend -> depend.setProductLineId(productLineId));
            productDependRepository.batchInsertSelective(depends);
        }
    }
}
