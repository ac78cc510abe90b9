/*
 * Site-level endpoints for template lines that belong to a template header: a paged listing by
 * header, batch create, batch update, delete, a single-file upload, a zip upload into a header,
 * and a sync hook called from CI. Plain CRUD goes directly to CompTempLineRepository, while file
 * handling and syncing are delegated to CompTempLineService. The sync endpoint first resolves a
 * header by git address and branch through CompTempHeaderRepository and then hands that header to
 * the service. Every endpoint except sync requires only a logged-in user; sync is declared with
 * public permission.
 */
package org.zenvarel.component.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.List;

import org.zenvarel.boot.domain.entity.CompTempHeader;
import org.zenvarel.boot.domain.entity.CompTempLine;
import org.zenvarel.boot.domain.repository.CompTempHeaderRepository;
import org.zenvarel.boot.domain.repository.CompTempLineRepository;
import org.zenvarel.boot.domain.vo.TempLineUploadVO;
import org.zenvarel.boot.infra.util.CompressIOUtil;
import org.zenvarel.component.app.service.CompTempLineService;
import org.zenvarel.component.infra.constant.EncryptConstant;
import org.hzero.boot.file.dto.FileSimpleDTO;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.hzero.mybatis.helper.SecurityTokenHelper;
import org.hzero.starter.keyencrypt.core.Encrypt;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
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
import org.springframework.web.multipart.MultipartFile;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 模板行(CompTempLine)站点级接口
 *
 */
@RestController("CompTempLineSiteController.v1")
@RequestMapping("/v1/component/template/line")
@Api(tags = "component-template-line-site")
public class CompTempLineSiteController extends BaseController implements EncryptConstant {

    /**
     * Repository used for the direct select, batch insert, batch update and delete of lines.
     */
    @Autowired
    private CompTempLineRepository compTempLineRepository;

    /**
     * Service behind both uploads and the git sync.
     */
    @Autowired
    private CompTempLineService compTempLineService;

    /**
     * Used only by the sync endpoint to find the header that matches a git address and branch.
     */
    @Autowired
    private CompTempHeaderRepository compTempHeaderRepository;


    @ApiOperation("模板行列表")
    @Permission(permissionLogin = true)
    @GetMapping("/{headerId}")
    @ApiResponses({
            @ApiResponse(code = 200, message = "OK", response = CompTempLine.class,responseContainer = "List")
    })
    public ResponseEntity<Page<CompTempLine>> lineList(@PathVariable @Encrypt Long headerId,
                                                         @ApiIgnore @SortDefault(value = "id", direction = Sort.Direction.DESC) PageRequest pageRequest) {

        // PageHelper applies pageRequest to the select run inside the lambda, so the query returns
        // one page of lines whose headerId matches the path value. Rows are ordered by id
        // descending unless the request asks otherwise.
        return Results.success(PageHelper.doPage(pageRequest, () -> compTempLineRepository.select(CompTempLine.builder().headerId(headerId).build())));
    }

    @ApiOperation("模板行创建")
    @Permission(permissionLogin = true)
    @ApiResponses({
            @ApiResponse(code = 200, message = "OK", response = CompTempLine.class,responseContainer = "List")
    })
    @PostMapping
    public ResponseEntity< List<CompTempLine>> lineCreate(@RequestBody List<CompTempLine> list) {

        // The list is inserted as given, with no validation or token check, and the result of
        // batchInsertSelective is returned.
        return Results.success(compTempLineRepository.batchInsertSelective(list));
    }

    @ApiOperation("模板行更新")
    @Permission(permissionLogin = true)
    @ApiResponses({
            @ApiResponse(code = 200, message = "OK", response = CompTempHeader.class,responseContainer = "List")
    })
    @PutMapping
    public ResponseEntity<List<CompTempLine>> lineUpdate(@RequestBody List<CompTempLine> dto) {
        // The token check covers the whole list before any row is updated. The response is the
        // request list itself.
        SecurityTokenHelper.validToken(dto);
        compTempLineRepository.batchUpdateByPrimaryKeySelective(dto);
        return Results.success(dto);
    }

    @ApiOperation("模板行删除")
    @Permission(permissionLogin = true)
    @DeleteMapping
    public ResponseEntity<HttpStatus> lineDel(@RequestBody CompTempLine dto) {
        SecurityTokenHelper.validToken(dto);
        // After the token check, removal is delegated to the repository's deleteWithParamById, and
        // HttpStatus.OK is returned inside a success response.
        compTempLineRepository.deleteWithParamById(dto);
        return Results.success(HttpStatus.OK);
    }


    @ApiOperation("模板行文件上传")
    @Permission(permissionLogin = true)
    @ApiResponses({
            @ApiResponse(code = 200, message = "OK", response = FileSimpleDTO.class)
    })
    @PostMapping(value = "/upload", headers = "content-type=multipart/form-data")
    public ResponseEntity<FileSimpleDTO> lineUpload(@ApiParam(value = "上传的文件", required = true) MultipartFile file
    ) {
        // Handling and storing the file are delegated to the service, which returns the
        // FileSimpleDTO sent back to the caller.
        return Results.success(compTempLineService.upload(file));
    }


    @ApiOperation("模板行文件上传")
    @Permission(permissionLogin = true)
    @PostMapping(value = "/upload/zip/{headerId}", headers = "content-type=multipart/form-data")
    public ResponseEntity<List<TempLineUploadVO>> headerZipUpload(@PathVariable @Encrypt Long headerId,
                                                                  @ApiParam(value = "上传的文件", required = true) MultipartFile file ,
                                                                  @ApiParam(value = "是否清理历史行") @RequestParam(defaultValue = "false") Boolean clearFlag
    ) {
        // assertZipFile runs first, so a non-zip upload is rejected before zipUpload works on the
        // header's lines. clearFlag defaults to false when omitted and is passed on unchanged.
        CompressIOUtil.assertZipFile(file);
        return Results.success(compTempLineService.zipUpload(file, headerId, clearFlag));
    }


    @ApiOperation("ci触发同步模板")
    @Permission(permissionPublic = true)
    @GetMapping("/sync")
    public ResponseEntity<List<TempLineUploadVO>> ciGitUpload(@RequestParam("gitAddress") String gitAddress, @RequestParam("gitBranch")String gitBranch) {
        // The header is looked up by an exact match on both gitAddress and gitBranch, and whatever
        // selectOne returns is passed to gitUpdate. The endpoint returns gitUpdate's list of
        // TempLineUploadVO.
        CompTempHeader compTempHeader = compTempHeaderRepository.selectOne(CompTempHeader.builder().gitAddress(gitAddress).gitBranch(gitBranch).build());
        return Results.success(compTempLineService.gitUpdate(compTempHeader));
    }

}
