/*
 * Read-side queries for the document center over products, applications and components. The center
 * list is cached and pairs each category with the newest visible version of each product. Other
 * queries return the current user's own or shared product versions, and version lists that show
 * members everything but outsiders only approved visible versions, or only enabled ones for
 * components. Newest-version lookups take the first entry of those outsider lists. Owner lookup
 * picks the member service by source type, and the hot lists return up to HOT_SIZE rows.
 */
package org.zenvarel.component.app.service.impl;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import io.choerodon.core.exception.CommonException;
import org.zenvarel.boot.infra.util.SystemUtil;
import org.zenvarel.component.api.controller.v1.dto.AppHeaderDTO;
import org.zenvarel.component.api.controller.v1.dto.AppLineDTO;
import org.zenvarel.component.api.controller.v1.dto.CategoryDTO;
import org.zenvarel.component.api.controller.v1.dto.HotProductHeaderDTO;
import org.zenvarel.component.api.controller.v1.dto.ProductHeaderDTO;
import org.zenvarel.component.api.controller.v1.dto.ProductLineDTO;
import org.zenvarel.component.app.service.AppHeaderService;
import org.zenvarel.component.app.service.AppMemberService;
import org.zenvarel.component.app.service.CompMemberService;
import org.zenvarel.component.app.service.DocumentCenterService;
import org.zenvarel.component.app.service.MemberService;
import org.zenvarel.component.app.service.ProductHeaderService;
import org.zenvarel.component.app.service.ProductMemberService;
import org.zenvarel.component.domain.entity.BaseVersionLine;
import org.zenvarel.component.domain.entity.CompHeader;
import org.zenvarel.component.domain.entity.CompLine;
import org.zenvarel.component.domain.entity.ProductCategory;
import org.zenvarel.component.domain.entity.ProductHeader;
import org.zenvarel.component.domain.repository.CompHeaderRepository;
import org.zenvarel.component.domain.repository.CompLineRepository;
import org.zenvarel.component.domain.repository.ProductCategoryRepository;
import org.zenvarel.component.domain.repository.ProductRepository;
import org.zenvarel.component.domain.vo.CompHeaderVO;
import org.zenvarel.component.infra.mapper.CompHeaderMapper;
import org.zenvarel.component.infra.mapper.ProductHeaderMapper;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;

@Service
public class DocumentCenterServiceImpl implements DocumentCenterService {

    /**
     * The row limit passed to both hot-list queries.
     */
    private static final int HOT_SIZE = 10;

    @Autowired
    private ProductRepository productRepository;
    @Autowired
    private ProductCategoryRepository productCategoryRepository;
    @Autowired
    private ProductHeaderMapper productHeaderMapper;
    @Autowired
    private ProductHeaderService productHeaderService;
    @Autowired
    private AppHeaderService appHeaderService;
    @Autowired
    private CompHeaderRepository compHeaderRepository;
    @Autowired
    private CompLineRepository compLineRepository;
    @Autowired
    private CompHeaderMapper compHeaderMapper;
    @Autowired
    private AppMemberService appMemberService;
    @Autowired
    private CompMemberService compMemberService;
    @Autowired
    private ProductMemberService productMemberService;

    @Override
    @Cacheable(cacheNames = "hsop:document:center", cacheManager = "compCacheManager", key = "T(java.lang.String).valueOf(\"list\")")
    public List<CategoryDTO> selectDocumentList() {
        // One entry per product header id, in first-seen order.
        Map<Long, ProductLineDTO> latest = new LinkedHashMap<>();
        productRepository.selectDetailByCondition(new ProductLineDTO()).stream()
                .filter(line -> Boolean.TRUE.equals(line.getVisibleFlag()))
                .forEach(line -> latest.merge(line.getHeaderId(), line, (a, b) -> a.getVersionNum() >= b.getVersionNum() ? a : b));
        return productCategoryRepository.selectAll().stream()
                .sorted(Comparator.comparing(ProductCategory::getOrderSeq, Comparator.nullsLast(Comparator.naturalOrder())))
                .map(category -> {
                    CategoryDTO dto = new CategoryDTO();
                    BeanUtils.copyProperties(category, dto);
                    // Each category gets the latest lines with its code. A line whose category
                    // code matches no category appears in no group.
                    dto.setProductList(latest.values().stream()
                            .filter(line -> category.getCategoryCode().equals(line.getCategoryCode())).collect(Collectors.toList()));
                    return dto;
                }).collect(Collectors.toList());
    }

    @Override
    public List<ProductLineDTO> selectPublish(ProductLineDTO productLineDTO) {
        // Published means the user's own products filtered to APPROVED versions.
        return selectMyVersions(productLineDTO.getCategoryCode(), BaseVersionLine.APPROVED, false);
    }

    @Override
    public List<ProductLineDTO> selectDraft(ProductLineDTO productLineDTO) {
        // Drafts are the user's own products filtered to NEW versions.
        return selectMyVersions(productLineDTO.getCategoryCode(), BaseVersionLine.NEW, false);
    }

    @Override
    public List<ProductLineDTO> selectCooperationProduct(ProductLineDTO productLineDTO) {
        // Cooperation uses no status filter and selects products where the user holds a non-owner
        // role.
        return selectMyVersions(productLineDTO.getCategoryCode(), null, true);
    }

    /**
     * 当前用户(cooperation为假时为所有者, 为真时为其他角色成员)的该分类产品的版本, status不空时只取该状态的
     */
    private List<ProductLineDTO> selectMyVersions(String categoryCode, String status, boolean cooperation) {
        ProductCategory category = new ProductCategory();
        category.setCategoryCode(categoryCode);
        List<ProductLineDTO> lines = new ArrayList<>();
        // More than one category may share the code, and each one found is searched.
        for (ProductCategory found : productCategoryRepository.select(category)) {
            ProductHeader header = new ProductHeader();
            header.setCategoryId(found.getId());
            productHeaderService.selectSelfInfo(header, status, cooperation)
                    .forEach(self -> lines.addAll(productHeaderService.selectVersionList(self.getId(), status).getProductList()));
        }
        // Every line is stamped with the requested code for the caller.
        lines.forEach(line -> line.setCategoryCode(categoryCode));
        return lines;
    }

    @Override
    public AppHeaderDTO appVersionListLogin(Long headerId) {
        // Members get every version with no status filter; anyone else gets the approved, visible
        // list.
        return appMemberService.isMember(headerId, SystemUtil.getUserId())
                ? appHeaderService.selectVersionList(headerId, null) : appVersionList(headerId);
    }

    @Override
    public ProductHeaderDTO productVersionListLogin(Long headerId) {
        return productMemberService.isMember(headerId, SystemUtil.getUserId())
                ? productHeaderService.selectVersionList(headerId, null) : productVersionList(headerId);
    }

    @Override
    public CompHeaderVO compVersionListLogin(Long headerId) {
        // Members see all versions (null enabled filter); anyone else sees only enabled ones.
        return compVersions(headerId, compMemberService.isMember(headerId, SystemUtil.getUserId()) ? null : true);
    }

    @Override
    public Long selectMemberOwnerId(Long sourceId, String sourceType) {
        // Only these three source types are accepted. Map.of builds an immutable map with exactly
        // these keys.
        Map<String, MemberService<?>> services = Map.of("application", appMemberService,
                "component", compMemberService, "product", productMemberService);
        if (!services.containsKey(sourceType)) {
            throw new CommonException("error.source_type.invalid", sourceType);
        }
        // Null when the source has no enabled owner.
        return services.get(sourceType).selectOwnerId(sourceId);
    }

    @Override
    public ProductLineDTO selectProductNewVersion(Long id) {
        // For products and apps, first means the first approved visible version in the order
        // selectVersionList returns.
        return first(productVersionList(id).getProductList(), id);
    }

    @Override
    public AppLineDTO selectAppNewVersion(Long id) {
        return first(appVersionList(id).getApplicationList(), id);
    }

    @Override
    public CompLine selectCompNewVersion(Long id) {
        // For components, first means the enabled line with the highest id.
        return first(compVersionList(id).getVersions(), id);
    }

    private static <T> T first(List<T> versions, Long headerId) {
        // An empty version list is an error carrying the header id, never a null result.
        return versions.stream().findFirst().orElseThrow(() -> new CommonException("error.version.not_found", headerId));
    }

    @Override
    public List<HotProductHeaderDTO> listHotProduct() {
        return productHeaderMapper.selectHot(HOT_SIZE);
    }

    @Override
    public List<CompHeader> listHotComponent() {
        return compHeaderMapper.selectHot(HOT_SIZE);
    }

    @Override
    public CompHeaderVO compVersionList(Long headerId) {
        return compVersions(headerId, true);
    }

    /**
     * 组件头及其版本(后导入的在前), enabledFlag不空时只取该启用标识的
     */
    private CompHeaderVO compVersions(Long headerId, Boolean enabledFlag) {
        // A null id skips the query and reports not found.
        CompHeader header = headerId == null ? null : compHeaderRepository.selectByPrimaryKey(headerId);
        if (header == null) {
            throw new CommonException("error.header.not_found", headerId);
        }
        CompHeaderVO vo = new CompHeaderVO();
        BeanUtils.copyProperties(header, vo);
        vo.setVersions(compLineRepository.select(CompLine.builder().componentId(headerId).enabledFlag(enabledFlag).build()).stream()
                .sorted(Comparator.comparing(CompLine::getId).reversed()).collect(Collectors.toList()));
        return vo;
    }

    @Override
    public AppHeaderDTO appVersionList(Long headerId) {
        // Only APPROVED versions are fetched. Versions whose visibleFlag is false or null are then
        // removed from the returned list.
        AppHeaderDTO dto = appHeaderService.selectVersionList(headerId, BaseVersionLine.APPROVED);
        dto.getApplicationList().removeIf(line -> !Boolean.TRUE.equals(line.getVisibleFlag()));
        return dto;
    }

    @Override
    public ProductHeaderDTO productVersionList(Long headerId) {
        ProductHeaderDTO dto = productHeaderService.selectVersionList(headerId, BaseVersionLine.APPROVED);
        dto.getProductList().removeIf(line -> !Boolean.TRUE.equals(line.getVisibleFlag()));
        return dto;
    }
}
