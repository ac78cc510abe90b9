/*
 * Offers one public, site-level GET endpoint that hands a fileKey and the raw servlet response to
 * AppHeaderService.downloadFile.
 */
package org.zenvarel.component.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.zenvarel.component.app.service.AppHeaderService;
import org.zenvarel.component.domain.entity.AppLine;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "Application Site")
@RestController("ApplicationSiteController.v1")
@RequestMapping("/v1/applications")
public class ApplicationSiteController extends BaseController {
    @Autowired
    private AppHeaderService appHeaderService;

    @ApiOperation("应用文档下载")
    @Permission(level = ResourceLevel.SITE, permissionPublic = true)
    @GetMapping("/doc-download")
    public ResponseEntity<List<AppLine>> docDownload(@RequestParam String fileKey, HttpServletResponse response) throws IOException {
        // The response object is passed to the service, which is responsible for its content. An
        // IOException from it propagates out of the handler, and the Results.success() that
        // follows carries no body.
        appHeaderService.downloadFile(fileKey, response);
        return Results.success();
    }
}
