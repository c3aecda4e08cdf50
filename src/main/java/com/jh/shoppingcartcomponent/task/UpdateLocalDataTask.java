/*
 * Task that writes a given list of cart items to the local database for the logged-in user through
 * the helper's replace operation. It makes no network call and reports to no callback.
 */
package com.jh.shoppingcartcomponent.task;

import com.jh.app.taskcontrol.task.ForeGroundTask;
import com.jh.common.login.ILoginService;
import com.jh.exception.JHException;
import com.jh.shoppingcartcomponent.db.ShoppingCartDBHelper;
import com.jh.shoppingcartcomponent.dto.GetShoppongCartItemsRes;

import java.util.List;

public class UpdateLocalDataTask extends ForeGroundTask {
    // 返回的数据体
    private List<GetShoppongCartItemsRes> cartItemsRes;
    public UpdateLocalDataTask(List<GetShoppongCartItemsRes> res) {
        cartItemsRes = res;

    }
    @Override
    public void doTask() throws JHException {
        ShoppingCartDBHelper.getInstance().replaceToShoppingCart(cartItemsRes,ILoginService.getIntance().getLoginUserId());
    }

}
