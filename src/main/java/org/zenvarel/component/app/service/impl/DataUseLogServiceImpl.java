/*
 * Registers DataUseLogService as a Spring bean; the class adds no members of its own.
 */
package org.zenvarel.component.app.service.impl;

import org.zenvarel.component.app.service.DataUseLogService;
import org.springframework.stereotype.Service;

@Service
public class DataUseLogServiceImpl implements DataUseLogService {
}
