/*
 * Lists product categories in pages for a caller at organization level. The bound ProductCategory
 * is passed to pageAndSort as the filter, and @Encrypt decodes any encrypted id fields it carries.
 * When the request gives no sort, paging defaults to id descending.
 */
package org.zenvarel.component.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.zenvarel.component.domain.entity.ProductCategory;
import org.zenvarel.component.domain.repository.ProductCategoryRepository;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.hzero.starter.keyencrypt.core.Encrypt;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * <p>
 * 产品分类 前端控制器
 * </p>
 */
@Api(tags = "Product Category")
@RestController("productCategoryController.v1")
@RequestMapping("/v1/{organizationId}/product-category")
public class ProductCategoryController extends BaseController {
    
    /**
     * The only dependency: queries go straight to the repository.
     */
    @Autowired
    private ProductCategoryRepository productCategoryRepository;
    
    @ApiOperation(value = "产品类别列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    public ResponseEntity<Page<ProductCategory>> list(@Encrypt ProductCategory productCategory,
                                                      @ApiIgnore @SortDefault(value = "id", direction = Sort.Direction.DESC) PageRequest pageRequest,
                                                      @PathVariable String organizationId) {
        // pageAndSort applies the page and sort from pageRequest. Without a sort parameter,
        // @SortDefault puts the highest ids first.
        Page<ProductCategory> list = productCategoryRepository.pageAndSort(pageRequest, productCategory);
        return Results.success(list);
    }
}
