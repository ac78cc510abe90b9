/*
 * Handles favorite records through REST endpoints: listing them, adding a batch, removing one,
 * removing every version under a source, and finding which users favorited a source. Listing,
 * removal and the user lookup go through UserFavoriteService, while adding inserts through
 * UserFavoriteRepository directly. Each path carries organizationId, and the list endpoint is
 * paged by PageHelper around the service query.
 */
package org.zenvarel.component.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.zenvarel.component.api.controller.v1.dto.UserFavoriteDTO;
import org.zenvarel.component.api.controller.v1.dto.UserInfoDTO;
import org.zenvarel.component.app.service.UserFavoriteService;
import org.zenvarel.component.domain.entity.UserFavorite;
import org.zenvarel.component.domain.repository.UserFavoriteRepository;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@Api(tags = "User Favorite")
@RestController("userFavoriteController.v1")
@RequestMapping("/v1/{organizationId}/user/favorite")
public class UserFavoriteController extends BaseController {

    @Autowired
    private UserFavoriteRepository userFavoriteRepository;
    @Autowired
    private UserFavoriteService userFavoriteService;

    @ApiOperation(value = "我的收藏列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    public ResponseEntity<Page<UserFavoriteDTO>> listUserFavorite(@PathVariable Long organizationId, UserFavoriteDTO userFavoriteDTO,
                                                           @ApiIgnore @SortDefault(value = "id",
                                                                   direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // doPageAndSort pages and sorts the query run inside the supplier by pageRequest, id
        // descending unless the client asks otherwise; the DTO holds filters bound from query
        // parameters.
        return Results.success(PageHelper.doPageAndSort(pageRequest,
                () -> userFavoriteService.listUserFavorite(userFavoriteDTO)));
    }

    @ApiOperation(value = "加入我的收藏")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<List<UserFavorite>> createUserFavorite(@PathVariable("organizationId") Long organizationId,
                                                                 @RequestBody List<UserFavorite> userFavoriteList) {
        // validList checks every element against its constraints before the insert, so one invalid
        // entry rejects the whole batch and nothing is stored.
        validList(userFavoriteList);
        // batchInsertSelective inserts each favorite and leaves null fields to the column
        // defaults; the inserted list is returned as the body.
        return Results.success(userFavoriteRepository.batchInsertSelective(userFavoriteList));
    }

    @ApiOperation(value = "从我的收藏移除")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity<HttpStatus> remove(@PathVariable("organizationId") Long organizationId,
                                             @RequestBody UserFavorite userFavorite) {
        // The favorite to remove arrives in the body of the DELETE request rather than as an id,
        // and the service decides which record it matches.
        userFavoriteService.deleteUserFavorite(userFavorite);
        // The response body is the HttpStatus.OK value itself, wrapped by Results.success.
        return Results.success(HttpStatus.OK);
    }

    @ApiOperation(value = "取消组件/应用/产品下所有版本")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/delete-all")
    public ResponseEntity<HttpStatus> removeAllVersion(@PathVariable("organizationId") Long organizationId,
                                                       @RequestParam Long sourceId,
                                                       @RequestParam String sourceType) {
        // Although it is mapped as a GET, this call deletes: the service removes the favorites for
        // sourceId and sourceType, covering every version under that component, application or
        // product.
        userFavoriteService.deleteAllVersion(sourceId,sourceType);
        return Results.success(HttpStatus.OK);
    }

    @ApiOperation(value = "根据sourceId和类型查询收藏者的用户id")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/user-id")
    public ResponseEntity<List<UserInfoDTO>> selectUserIdBySourceCodeAndType(@PathVariable("organizationId") Long organizationId,
                                                                  @RequestParam Long favSourceCode,
                                                                  @RequestParam String favTypeCode) {
        // Both parameters are required; the service returns the users who favorited the source
        // identified by favSourceCode and favTypeCode as UserInfoDTO entries.
        return Results.success(userFavoriteService.selectUserIdBySourceCodeAndType(favSourceCode,favTypeCode));
    }
}
