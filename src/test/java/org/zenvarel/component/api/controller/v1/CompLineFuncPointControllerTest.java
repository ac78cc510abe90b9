/*
 * Tests the function points of component versions. Points are created per compLineId, renamed,
 * deleted one at a time and deleted all at once for a version. The names helper reads straight
 * from the repository by example on compLineId and sorts the names, so the checks do not depend on
 * any endpoint's order.
 */
package org.zenvarel.component.api.controller.v1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.http.HttpMethod.DELETE;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.http.HttpMethod.PUT;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.zenvarel.component.ApiTest;
import org.zenvarel.component.domain.entity.CompLineFuncPoint;
import org.zenvarel.component.domain.repository.CompLineFuncPointRepository;

class CompLineFuncPointControllerTest extends ApiTest {

    private static final String POINTS = "/v1/0/comp-line-func-points";

    @Autowired
    private CompLineFuncPointRepository compLineFuncPointRepository;

    private List<String> names(long compLineId) {
        CompLineFuncPoint probe = new CompLineFuncPoint();
        probe.setCompLineId(compLineId);
        return compLineFuncPointRepository.select(probe).stream().map(CompLineFuncPoint::getName).sorted().collect(Collectors.toList());
    }

    @Test
    void pointsAreRenamedAndDeletedOneOrAllOfAVersion() throws Exception {
        Integer login = ok(POST, POINTS, "{\"compLineId\":501,\"name\":\"Login\",\"description\":\"d\"}", "$.id");
        Integer logout = ok(POST, POINTS, "{\"compLineId\":501,\"name\":\"Logout\"}", "$.id");
        ok(POST, POINTS, "{\"compLineId\":502,\"name\":\"Search\"}", null);
        // The update sends compLineId 502 and a null description, yet the point stays on 501 and
        // keeps description d; only the name changes.
        ok(PUT, POINTS, "{\"id\":" + login + ",\"name\":\"Sign in\",\"compLineId\":502,\"description\":null}", null);
        assertEquals(List.of("Logout", "Sign in"), names(501));
        assertEquals("d", compLineFuncPointRepository.selectByPrimaryKey(login).getDescription());
        ok(DELETE, POINTS, "{\"id\":" + logout + "}", null);
        assertEquals(List.of("Sign in"), names(501));
        // Search on 502 survives both calls, so neither the empty body nor compLineId 501 reaches
        // another version's points.
        ok(DELETE, POINTS + "/doc", "{}", null);
        ok(DELETE, POINTS + "/doc", "{\"compLineId\":501}", null);
        assertEquals(List.of(), names(501));
        assertEquals(List.of("Search"), names(502));
    }
}
