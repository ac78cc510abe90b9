/*
 * Manages document-center catalog nodes under /v1/{organizationId}/document-catalogs, with list,
 * detail, single and batch create, child insert and update, plain update, enable and delete.
 * Simple reads and writes use DocumentCatalogRepository directly, while the child, enable and
 * delete operations hand the node to DocumentCatalogService. Every write endpoint carries the same
 * @CacheEvict, which removes the "list" entry from the "hsop:document:center" cache in
 * compCacheManager so the cached catalog is rebuilt. Update, enable and delete check the body's
 * security token first, and the create endpoints run bean validation instead.
 */
package org.zenvarel.component.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.zenvarel.component.api.controller.v1.dto.DocumentCatalogDTO;
import org.zenvarel.component.app.service.DocumentCatalogService;
import org.zenvarel.component.domain.entity.DocumentCatalog;
import org.zenvarel.component.domain.repository.DocumentCatalogRepository;
import org.zenvarel.component.infra.constant.EncryptConstant;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.hzero.mybatis.helper.SecurityTokenHelper;
import org.hzero.starter.keyencrypt.core.Encrypt;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 文档中心目录表 管理 API
 *
 */

@Api(tags = "document-catalog")
@RestController("documentCatalogController.v1")
@RequestMapping("/v1/{organizationId}/document-catalogs")
public class DocumentCatalogController extends BaseController implements EncryptConstant {

    /**
     * Serves the list, detail, create, batch create and plain update endpoints.
     */
    @Autowired
    private DocumentCatalogRepository documentCatalogRepository;
    /**
     * Takes the operations that involve child nodes: insertChild, updateChild, enableWithChild and
     * deleteWithChild.
     */
    @Autowired
    private DocumentCatalogService documentCatalogService;

    @ApiOperation(value = "文档中心目录表列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping()
    public ResponseEntity<List<DocumentCatalog>> list(@Encrypt DocumentCatalog documentCatalog,
                                                      @PathVariable Long organizationId) {
        //不需要过滤租户id 全部都能查看
        documentCatalog.setTenantId(null);
        // Setting tenantId to null and turning off autoTenant together keep a tenant condition out
        // of the query. The remaining non-null fields of the bound object become equality
        // conditions in select.
        documentCatalog.setAutoTenant(false);
        List<DocumentCatalog> list = documentCatalogRepository.select(documentCatalog);
        return Results.success(list);
    }

    @ApiOperation(value = "文档中心目录表明细")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{id}")
    public ResponseEntity<DocumentCatalog> detail(@PathVariable @Encrypt Long id,
                                                   @PathVariable Long organizationId) {
        // A plain key lookup with no tenant or enabled check; the mapper returns null when no row
        // has that id.
        DocumentCatalog documentCatalog = documentCatalogRepository.selectByPrimaryKey(id);

        return Results.success(documentCatalog);
    }

    /**
     * The SpEL key evaluates to the string "list". By Spring's default the entry is evicted after
     * the method returns, so a create that throws leaves the cache unchanged.
     */
    @ApiOperation(value = "创建文档中心目录表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping()
    @CacheEvict(cacheNames = "hsop:document:center", cacheManager = "compCacheManager", key = "T(java.lang.String).valueOf(\"list\")")
    public ResponseEntity<DocumentCatalog> create(@RequestBody DocumentCatalog documentCatalog,
                                                  @PathVariable Long organizationId) {
        // validObject runs bean validation on the entity, and a failure throws before anything is
        // inserted.
        validObject(documentCatalog);

        // insertSelective leaves null fields out of the INSERT, so the database fills in those
        // columns.
        documentCatalogRepository.insertSelective(documentCatalog);

        return Results.success(documentCatalog);
    }

    @ApiOperation(value = "创建文档中心目录表(批量)")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/batch")
    @CacheEvict(cacheNames = "hsop:document:center", cacheManager = "compCacheManager", key = "T(java.lang.String).valueOf(\"list\")")
    public ResponseEntity<List<DocumentCatalog>> batchCreate(@RequestBody List<DocumentCatalog> documentCatalogList,
                                                  @PathVariable Long organizationId) {
        // Every element is validated before batchInsert runs, so a single invalid element stops
        // the whole batch.
        validList(documentCatalogList);
        documentCatalogRepository.batchInsert(documentCatalogList);
        return Results.success(documentCatalogList);
    }

    @ApiOperation(value = "批量创建子节点")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/batch/add-child")
    @CacheEvict(cacheNames = "hsop:document:center", cacheManager = "compCacheManager", key = "T(java.lang.String).valueOf(\"list\")")
    public ResponseEntity<DocumentCatalogDTO> batchAddChild(@RequestBody DocumentCatalogDTO documentCatalog,
                                                         @PathVariable Long organizationId) {
        // The DTO is validated as one object before the service inserts its children.
        validObject(documentCatalog);

        // The response echoes the request DTO after the service call, with whatever changes the
        // service made to it.
        documentCatalogService.insertChild(documentCatalog);

        return Results.success(documentCatalog);
    }

    @ApiOperation(value = "批量更新子节点")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping("/batch/update-child")
    @CacheEvict(cacheNames = "hsop:document:center", cacheManager = "compCacheManager", key = "T(java.lang.String).valueOf(\"list\")")
    public ResponseEntity<DocumentCatalogDTO> batchUpdateChild(@RequestBody DocumentCatalogDTO documentCatalog,
                                                            @PathVariable Long organizationId) {
        validObject(documentCatalog);

        // The service applies the child updates only after the DTO has passed validation.
        documentCatalogService.updateChild(documentCatalog);

        return Results.success(documentCatalog);
    }

    @ApiOperation(value = "修改文档中心目录表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping()
    @CacheEvict(cacheNames = "hsop:document:center", cacheManager = "compCacheManager", key = "T(java.lang.String).valueOf(\"list\")")
    public ResponseEntity<DocumentCatalog> update(@RequestBody DocumentCatalog documentCatalog,
                                                  @PathVariable Long organizationId) {

        // The token is checked before the write so a body that fails the check is rejected before
        // any change.
        SecurityTokenHelper.validToken(documentCatalog);

        // The selective update skips null fields, so columns missing from the body keep their
        // stored values.
        documentCatalogRepository.updateByPrimaryKeySelective(documentCatalog);

        return Results.success(documentCatalog);
    }

    @ApiOperation(value = "生效/失效节点，包括其子节点")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping(value = "/enable")
    @CacheEvict(cacheNames = "hsop:document:center", cacheManager = "compCacheManager", key = "T(java.lang.String).valueOf(\"list\")")
    public ResponseEntity<DocumentCatalog> enable(@RequestBody DocumentCatalog documentCatalog,
                                                  @PathVariable Long organizationId) {
        SecurityTokenHelper.validToken(documentCatalog);

        // Enabling or disabling is done by the service's enableWithChild, and only after the token
        // check passes.
        documentCatalogService.enableWithChild(documentCatalog);

        return Results.success(documentCatalog);
    }

    @ApiOperation(value = "删除文档中心目录表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    @CacheEvict(cacheNames = "hsop:document:center", cacheManager = "compCacheManager", key = "T(java.lang.String).valueOf(\"list\")")
    public ResponseEntity<?> remove(@RequestBody DocumentCatalog documentCatalog, @PathVariable Long organizationId) {
        SecurityTokenHelper.validToken(documentCatalog);
        // The node goes to deleteWithChild once its token is valid, and the empty success response
        // is built only after the service returns.
        documentCatalogService.deleteWithChild(documentCatalog);
        return Results.success();
    }

}
