/*
 * Interface that adds no members of its own and takes everything from BaseConfig.
 */
package app.base4;

import baseconfig.BaseConfig;

public interface AppBaseConfig extends BaseConfig {


}
