/*
 * Serves organization-scoped REST endpoints for the members of a product, whose parent product
 * header is looked up by id through ProductHeaderRepository. Each endpoint passes the matching
 * ProductMemberRepository method to ProductMemberService as a function, so the service wraps the
 * database step that the repository performs. Create and delete read the header first. Create
 * needs the header's name and refuses an unknown dataId, and delete compares the header's tenant
 * with the organization in the path.
 */
package org.zenvarel.component.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.zenvarel.component.app.service.ProductMemberService;
import org.zenvarel.component.domain.entity.ProductHeader;
import org.zenvarel.component.domain.entity.ProductMember;
import org.zenvarel.component.domain.repository.ProductHeaderRepository;
import org.zenvarel.component.domain.repository.ProductMemberRepository;
import org.hzero.core.base.BaseController;
import org.hzero.core.cache.ProcessCacheValue;
import org.hzero.core.util.Results;
import org.hzero.mybatis.helper.SecurityTokenHelper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@Api(tags = "product-member")
@RestController("ProductMemberController.v1")
@RequestMapping("/v1/{organizationId}/product-members")
public class ProductMemberController extends BaseController {

    /**
     * Header lookups supply the product name on create and the tenant id on delete.
     */
    @Autowired
    private ProductHeaderRepository productHeaderRepository;
    @Autowired
    private ProductMemberService productMemberService;
    @Autowired
    private ProductMemberRepository productMemberRepository;

    @ApiOperation(value = "产品成员列表")
    @ProcessCacheValue
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    public ResponseEntity<Page<ProductMember>> list(@PathVariable("organizationId") Long organizationId,
                                            ProductMember productMember,
                                            @ApiIgnore @SortDefault(value = "id",
                                                    direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // PageHelper.doPageAndSort sets up paging and sorting from pageRequest, id descending
        // unless the client asks otherwise, and then runs the supplier; the service gets
        // productMember, filled from query parameters, together with listProductMember as the
        // query to run.
        return Results.success(PageHelper.doPageAndSort(pageRequest,
                () -> productMemberService.list(productMember, t -> productMemberRepository.listProductMember(t))));
    }

    @ApiOperation(value = "创建产品成员表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<List<ProductMember>> create(@PathVariable("organizationId") Long organizationId,
                                                      @RequestParam Long dataId,
                                                      @RequestBody List<ProductMember> productMemberList) {
        // dataId names the product header that the new members belong to, and that header must
        // exist before anything is inserted.
        ProductHeader productHeader = productHeaderRepository.selectByPrimaryKey(dataId);
        if (productHeader == null) {
            // An unknown id, say 7, ends the request with error.header.not_found and 7 before the
            // service is called.
            throw new CommonException("error.header.not_found", dataId);
        }
        // The name is copied to a local so the supplier below can return it; batchCreate also
        // receives dataId, the posted list and batchInsert as its insert step, and its result
        // becomes the response body.
        String name = productHeader.getName();
        return Results.success(productMemberService.batchCreate(dataId, productMemberList, productMemberRepository::batchInsert, () -> name));
    }

    @ApiOperation(value = "修改产品成员表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping
    public ResponseEntity<ProductMember> update(@PathVariable("organizationId") Long organizationId,
                                                @RequestBody ProductMember productMember) {
        // The posted member's security token is checked before the service runs the selective
        // update, which writes only the member's non-null fields.
        SecurityTokenHelper.validToken(productMember);
        return Results.success(productMemberService.update(productMember, t -> productMemberRepository.updateByPrimaryKeySelective(t)));
    }

    @ApiOperation(value = "删除产品成员表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping(value = "/{id}")
    public ResponseEntity<?> remove(@PathVariable("organizationId") Long organizationId, @PathVariable("id") Long id) {
        // The member is loaded first so its header can be reached through dataId; a missing member
        // yields a null header instead of a dereference.
        ProductMember productMember = productMemberRepository.selectByPrimaryKey(id);
        ProductHeader productHeader = productMember == null ? null : productHeaderRepository.selectByPrimaryKey(productMember.getDataId());
        // A found header whose tenant differs from organizationId rejects the call with
        // error.member.permission_denied; for example, tenant 5 under /v1/3/product-members/9
        // stops here with 9.
        if (productHeader != null && !organizationId.equals(productHeader.getTenantId())) {
            throw new CommonException("error.member.permission_denied", id);
        }
        // Deletion goes through the service, with deleteByPrimaryKey as the removal step.
        productMemberService.delete(id, t -> productMemberRepository.deleteByPrimaryKey(t));
        return Results.success();
    }
}
