/*
 * Manages product categories at site level under /v1/product-category: paged list, detail, create,
 * update and delete. Each endpoint calls ProductCategoryRepository directly. Unlike the
 * document-center category list, these routes do not set permissionPublic. Create validates the
 * bean first, while update and delete check the entity's security token first. A client must
 * therefore update or delete with the record it read earlier, token included.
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

import org.zenvarel.component.domain.entity.CompCategory;
import org.zenvarel.component.domain.entity.ProductCategory;
import org.zenvarel.component.domain.repository.ProductCategoryRepository;
import org.zenvarel.component.infra.constant.EncryptConstant;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.hzero.mybatis.helper.SecurityTokenHelper;
import org.hzero.starter.keyencrypt.core.Encrypt;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * <p>
 * 产品分类 前端控制器
 * </p>
 */
@Api(tags = "Product Category Site")
@RestController("productCategorySiteController.v1")
@RequestMapping("/v1/product-category")
public class ProductCategorySiteController extends BaseController implements EncryptConstant {
    
    /**
     * Backs all five endpoints.
     */
    @Autowired
    private ProductCategoryRepository productCategoryRepository;
    
    @ApiOperation(value = "产品类别列表")
    @Permission(level = ResourceLevel.SITE)
    @GetMapping
    public ResponseEntity<Page<ProductCategory>> list(@Encrypt ProductCategory productCategory,
                                                      @ApiIgnore @SortDefault(value = "id", direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // This is the same paged query as the organization variant: the entity's set fields act as
        // the filter, and id descending is the default order.
        Page<ProductCategory> list = productCategoryRepository.pageAndSort(pageRequest, productCategory);
        return Results.success(list);
    }

    @ApiOperation(value = "产品类别明细")
    @Permission(level = ResourceLevel.SITE)
    @GetMapping("/{id}")
    public ResponseEntity<ProductCategory> detail(@PathVariable @Encrypt final Long id) {
        // An id with no row yields null, which is returned as the success body.
        ProductCategory productCategory = productCategoryRepository.selectByPrimaryKey(id);
        return Results.success(productCategory);
    }

    @ApiOperation(value = "创建产品类别")
    @Permission(level = ResourceLevel.SITE)
    @PostMapping
    public ResponseEntity<ProductCategory> create(@RequestBody ProductCategory productCategory) {
        this.validObject(productCategory);
        // insertSelective writes only the non-null fields, so columns left unset keep their
        // database defaults. The same object is returned, so a key filled in by the insert appears
        // in the response.
        productCategoryRepository.insertSelective(productCategory);
        return Results.success(productCategory);
    }

    @ApiOperation(value = "修改产品类别")
    @Permission(level = ResourceLevel.SITE)
    @PutMapping
    public ResponseEntity<ProductCategory> update(@RequestBody ProductCategory productCategory) {
        SecurityTokenHelper.validToken(productCategory);
        // updateByPrimaryKeySelective skips null fields, so a partial body changes only the fields
        // it sets and leaves the others as stored.
        productCategoryRepository.updateByPrimaryKeySelective(productCategory);
        return Results.success(productCategory);
    }

    @ApiOperation(value = "删除产品类别")
    @Permission(level = ResourceLevel.SITE)
    @DeleteMapping
    public ResponseEntity<CompCategory> remove(@RequestBody ProductCategory productCategory) {
        SecurityTokenHelper.validToken(productCategory);
        // The row is deleted by the primary key carried in the body that passed the token check,
        // and the response then carries no body.
        productCategoryRepository.deleteByPrimaryKey(productCategory);
        return Results.success();
    }
}
