/*
 * Product header operations. Create, delete and header loading go through the shared product
 * version service, while a plain update writes only the header row. Version lists copy each line
 * into a DTO stamped with the header name. The work-order list is filtered by owner for anyone who
 * is not a tenant admin. Logo upload returns only the stored file's URL.
 */
package org.zenvarel.component.app.service.impl;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.stream.Collectors;

import org.hzero.boot.file.FileClient;
import org.springframework.web.multipart.MultipartFile;
import org.zenvarel.boot.infra.util.SystemUtil;
import org.zenvarel.component.api.controller.v1.dto.ProductHeaderDTO;
import org.zenvarel.component.api.controller.v1.dto.ProductLineDTO;
import org.zenvarel.component.app.service.CompHeaderService;
import org.zenvarel.component.app.service.ProductHeaderService;
import org.zenvarel.component.domain.entity.ProductHeader;
import org.zenvarel.component.domain.entity.ProductLine;
import org.zenvarel.component.domain.entity.ProductMember;
import org.zenvarel.component.domain.repository.ProductHeaderRepository;
import org.zenvarel.component.infra.mapper.ProductHeaderMapper;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ProductHeaderServiceImpl implements ProductHeaderService {

    @Autowired
    private ProductHeaderRepository productHeaderRepository;

    @Autowired
    private ProductHeaderMapper productHeaderMapper;

    @Autowired
    private VersionServiceImpl<ProductHeader, ProductLine, ProductMember> productVersionService;

    @Autowired
    private CompHeaderService compHeaderService;

    @Autowired
    private FileClient fileClient;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void createProductHeader(ProductHeaderDTO productHeader) {
        productVersionService.createHeader(productHeader);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteProduct(ProductHeader productHeader) {
        // Deletion is handed to the version service by header id.
        productVersionService.deleteHeader(productHeader.getId());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateProduct(ProductHeaderDTO productHeader) {
        // A selective update by key writes only the non-null header fields; versions are not
        // touched.
        productHeaderRepository.updateByPrimaryKeySelective(productHeader);
    }

    @Override
    public List<ProductHeaderDTO> selectSelfInfo(ProductHeader productHeader, String status, boolean cooperation) {
        // Adds the current user's id to the caller's filter, status and cooperation flag.
        return productHeaderMapper.selectSelfInfo(productHeader, SystemUtil.getUserId(), status, cooperation);
    }

    @Override
    public ProductHeaderDTO selectVersionList(Long id, String status) {
        ProductHeader header = productVersionService.loadHeader(id);
        ProductHeaderDTO dto = new ProductHeaderDTO();
        BeanUtils.copyProperties(header, dto);
        // A null status is passed through, and the order is the one the version service returns.
        dto.setProductList(productVersionService.selectVersions(id, status).stream().map(line -> {
            ProductLineDTO lineDTO = new ProductLineDTO();
            BeanUtils.copyProperties(line, lineDTO);
            // Every line DTO gets the header's name, replacing any name copied from the line.
            lineDTO.setName(header.getName());
            return lineDTO;
        }).collect(Collectors.toList()));
        return dto;
    }

    @Override
    public List<ProductHeaderDTO> listFilterWorkOrder(ProductHeaderDTO productHeader) {
        // The owner id is null for tenant admins and the current user's id for everyone else.
        Long ownerId = compHeaderService.checkIsTenantAdmin() ? null : SystemUtil.getUserId();
        return productHeaderMapper.selectHeaderLines(productHeader, productHeader.getStatus(), ownerId, true);
    }

    @Override
    public String uploadLogo(MultipartFile file) {
        try {
            // Reads the whole file into memory and returns only the stored file's URL; a read
            // failure is rethrown unchecked.
            return fileClient.upload(file.getOriginalFilename(), file.getBytes()).getFileUrl();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
