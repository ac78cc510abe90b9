/*
 * Publishes a read-only listing of predefined labels under the same /v1/component/labels base path
 * as the site controller, on a separate route. The handler builds a probe from the optional
 * filters and delegates paging and selection to LabelService.selectPredefineLabel, then returns
 * the page wrapped by Results.success.
 */
package org.zenvarel.component.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
import io.choerodon.swagger.annotation.CustomPageRequest;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.zenvarel.component.app.service.LabelService;
import org.zenvarel.component.domain.entity.Label;
import org.zenvarel.component.domain.repository.LabelRepository;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 平台级标签公共接口
 */
@Api(tags = "label-Site Public")
@RestController("LabelSitePublicController.v1")
@RequestMapping("/v1/component/labels")
public class LabelSitePublicController extends BaseController {

	@Autowired
	private LabelRepository labelRepository;

	/**
	 * Serves the single listing handler below, which does all of its filtering through
	 * selectPredefineLabel.
	 */
	@Autowired
	private LabelService labelService;

	/**
	 * 查询预定义标签列表
	 */
	@ApiOperation(value = "预定义的标签列表")
	@Permission(level = ResourceLevel.SITE, permissionPublic = true)
	@CustomPageRequest
	@GetMapping("/predefine-label")
	public ResponseEntity<Page<Label>> list(@RequestParam(required = false) String labelCode,
											@RequestParam(required = false) String labelName,
											@RequestParam(required = false) String typeCode,
											@RequestParam(required = false) Boolean enabledFlag,
											@ApiIgnore @SortDefault(value = {"orderSeq", "labelId"},
													direction = Sort.Direction.ASC) PageRequest pageRequest){
		// permissionPublic means this endpoint needs no login. selectPredefineLabel is given no
		// defineType. Optional parameters left out stay null, and the default order is orderSeq
		// then labelId ascending.
		return Results.success(labelService.selectPredefineLabel(pageRequest, Label.builder()
				.labelCode(labelCode)
				.labelName(labelName)
				.typeCode(typeCode)
				.enabledFlag(enabledFlag).build()));
	}

}
