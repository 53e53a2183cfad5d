/*
 * Checked exception that copies status, message and auth error code from a server MetaData. It
 * flags status 401 as unauthorized. A null MetaData leaves status 0, an empty message and no flag.
 */
package com.nortavan.frogfly.nortavan_android.webapi;

import com.nortavan.frogfly.nortavan_android.model.MetaData;

public class WebApiException extends Exception
{
    private int	status		= 0;		// HTTP Status Code
    private String message	= "";		// Error Message
    private boolean unauthorized = false;		// 需要登录
    private int		authErr		= 0;		// 授权失败

    public WebApiException(MetaData meta)
    {
        if (meta != null)
        {
            this.status = meta.getStatus();
            this.message = meta.getMessage();
            this.authErr = meta.getAuthErr();

            // Only status 401 sets the flag; authErr is copied but plays no part in it.
            if (this.status == 401)
            {
                this.unauthorized = true;
            }
        }
    }

    /**
     * Returns the server message, not any superclass detail message.
     */
    @Override
    public String getMessage() {

        return this.message;
	}
	
	public int getStatus() {
		
		return this.status; 
	}
	
	public boolean isUnauthorized() {
		
		return this.unauthorized;
	}
	
	public int getAuthErr() {
		
		return this.authErr;
	}
	
}
